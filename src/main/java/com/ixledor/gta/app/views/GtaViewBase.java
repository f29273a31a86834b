package com.ixledor.gta.app.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BaseListController;
import unnamed.BaseViewBuilderFactory;
import unnamed.ContextHolder;
import unnamed.Event;

/**
 * A list of items shown inside a host view: show makes the list, the subclass decides in
 * handleShow where it goes (attachTo) and how it scrolls.
 */
public abstract class GtaViewBase {
    /**
     * Downloads item images off the main thread; daemon threads, so they never keep the app alive.
     */
    private static final Executor LOADER = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final ContextHolder holder;
    private final Event event;
    private int[] listIds = new int[0];
    private View hostView;
    private RecyclerView list;

    public GtaViewBase(ContextHolder holder, Event event) {
        this.holder = holder;
        this.event = event;
    }

    /**
     * The lists (by view tag) that are brought to their first item whenever the view is shown.
     */
    public void setListIds(int[] ids) {
        listIds = ids;
    }

    /**
     * Shows the factory's data inside host: makes a RecyclerView tagged with the event's type, fed
     * by controller, and hands it to handleShow. Returns what handleShow returns. Showing again
     * (e.g. with new data) first takes the previous list down.
     */
    public boolean show(View host, BaseViewBuilderFactory<? extends List<?>> factory, BaseListController controller) {
        if (list != null && list.getParent() != null) ((ViewGroup) list.getParent()).removeView(list);
        hostView = host;
        list = new RecyclerView(holder.getContext());
        list.setTag(event.getType());
        controller.attach(this, factory);
        list.setAdapter(controller);
        boolean shown = handleShow(list);
        for (int id : listIds) {
            snapToItem(id, list.findViewWithTag(id), 0);
        }
        return shown;
    }

    /**
     * Places root (the list) in the host view; false if it cannot be shown there.
     */
    public abstract boolean handleShow(View root);

    /**
     * Scrolls the list with that id so that the item at position comes into place.
     */
    public abstract void snapToItem(int listId, View list, int position);

    public View getHostView() {
        return hostView;
    }

    /**
     * Puts the list first in parent (a ViewGroup): full width, half as tall as the display is wide.
     */
    public void attachTo(Object parent) {
        int height = holder.getContext().getResources().getDisplayMetrics().widthPixels / 2;
        ((ViewGroup) parent).addView(list, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public Executor getLoader() {
        return LOADER;
    }
}
