/*
 * Tracks which timed coinpack is active now and publishes stage events about it. start subscribes
 * to the publisher's own subscription changes, observes the user's timed_coinpacks field, and
 * calls refresh. refresh picks the active coinpack under stateLock and restarts a 500 ms timer
 * that emits countdown events. When the countdown reaches zero the coinpack list is evaluated
 * again, which emits activated, updated or deactivated events. Each new subscriber is first sent a
 * replay of the current coinpack and the last countdown.
 */
package unnamed;

import java.util.Set;

public class TimedCoinpackManager implements ModelObserver, LifecycleListener, EventObserver<SubscribableEventChannel.SubscriptionChange<TimedCoinpackManager.StageEvent>> {

	private TimedCoinpack currentCoinpack;
	private CountdownEvent countdownEvent;
	/**
	 * stateLock guards currentCoinpack and countdownEvent; timerLock guards stageTimer.
	 */
	private final Object stateLock = new Object();
	private final Object timerLock = new Object();
	private Timer stageTimer;

	private final UserId userData;
	private final Scheduler scheduler;
	private final StringProvider strings;
	private final SubscribableEventChannel<StageEvent> publisher;

	public static class StageEvent {
		public final TimedCoinpack coinpack;

		StageEvent(TimedCoinpack coinpack) {
			this.coinpack = coinpack;
		}
	}

	public static class StageActivatedEvent extends StageEvent {
		StageActivatedEvent(TimedCoinpack coinpack) {
			super(coinpack);
			Logger.debug("OnTimedCoinpackStageActivated: " + coinpack.getName());
		}
	}

	public static class StageActiveEvent extends StageEvent {
		StageActiveEvent(TimedCoinpack coinpack) {
			super(coinpack);
			// Unlike the other events, this one accepts a null coinpack, because replays send it
			// even when nothing is active.
			Logger.debug("OnTimedCoinpackStageActive: " + (coinpack != null ? coinpack.getName() : "- none"));
		}
	}

	public static class DeactivatedEvent extends StageEvent {
		DeactivatedEvent() {
			super(null);
			Logger.debug("OnTimedCoinpackDeactivated");
		}
	}

	public static class StageUpdatedEvent extends StageEvent {
		StageUpdatedEvent(TimedCoinpack coinpack) {
			super(coinpack);
			Logger.debug("OnTimedCoinpackStageUpdated: " + coinpack.getName());
		}
	}

	public static class CountdownEvent extends StageEvent {
		public final String text;
		public final long remainingMillis;

		CountdownEvent(TimedCoinpack coinpack, String text, long remainingMillis) {
			super(coinpack);
			this.text = text;
			this.remainingMillis = remainingMillis;
			Logger.debug("OnTimedCoinpackCountdown: " + coinpack.getName() + "-" + text);
		}
	}

	public TimedCoinpackManager(UserId userData, Scheduler scheduler, StringProvider strings) {
		this.userData = userData;
		this.scheduler = scheduler;
		this.strings = strings;
		this.publisher = new SimpleSubscribableEventChannel<>();
	}

	public void start() {
		// Subscribing to subscription changes before refresh means observers added at any later
		// point still receive the replayed state.
		publisher.subscriptionEvents().subscribe(this);
		userData.addObserver(this, "timed_coinpacks");
		refresh();
	}

	public EventChannel<StageEvent> getEvents() {
		return publisher;
	}

	/*
	 * --------------- Events --------------
	 */

	@Override
	public void onModelChanged(PersistentModel observed, Set<String> keys) {
		if (observed instanceof UserId) {
			if (keys.contains("timed_coinpacks")) {
				refresh();
			}
		}
	}

	@Override
	public void onLifecycleEvent(ViewEvent e) {
		if (e instanceof PauseEvent) {
			synchronized (timerLock) {
				if (stageTimer != null) {
					stageTimer.cancel();
					stageTimer = null;
				}
			}
		} else if (e instanceof ResumeEvent) {
			// Resume restarts the timer without reading the coinpack list again.
			rescheduleTimer();
		}
	}

	private void refresh() {
		updateCoinpack(userData.getTimedCoinpacks());
		rescheduleTimer();
	}

	private void rescheduleTimer() {
		synchronized (timerLock) {
			if (stageTimer != null) {
				stageTimer.cancel();
			}
			stageTimer = TimerFactory.schedule(scheduler, new TimerFactory.TimerListener() {
				@Override
				public boolean onTick() {
					synchronized (stateLock) {
						if (currentCoinpack == null) {
							return false;
						}
						// This may call updateCoinpack, which re-enters stateLock and can set
						// currentCoinpack to null, hence the second check.
						startCountdown(currentCoinpack);
						return currentCoinpack != null;
					}
				}
			}, 500L);
		}
	}

	void startCountdown(TimedCoinpack coinpack) {
		final long now = System.currentTimeMillis();
		// Example: an end time 90,000 ms after now gives remaining 90000, which is formatted with
		// the localized day and days words.
		long remaining = coinpack.getEndTime() - now;
		if (remaining > 0) {
			countdownEvent = new CountdownEvent(coinpack,
					TimeFormatter.formatDuration(remaining, strings.getString("loc_day"), strings.getString("loc_days"), true), remaining);
			publisher.emit(countdownEvent);
		} else {
			updateCoinpack(userData.getTimedCoinpacks());
		}
	}

	void updateCoinpack(TimedCoinpack[] coinpacks) {
		synchronized (stateLock) {
			TimedCoinpack prevCoinpack = currentCoinpack;
			currentCoinpack = findActiveCoinpack(System.currentTimeMillis(), coinpacks);
			// Cleared so that a replay never sends a countdown from the previous coinpack; the
			// next tick sets it again.
			countdownEvent = null;
			if (currentCoinpack != null) {
				// A changed revision of the same id counts as a fresh activation.
				boolean activated = prevCoinpack == null ||
						(!currentCoinpack.getId().equals(prevCoinpack.getId())) ||
						(currentCoinpack.getRevision() != prevCoinpack.getRevision());
				if (activated) {
					publisher.emit(new StageActivatedEvent(currentCoinpack));
				}
			}
			// Fires when the stage index moves from -1 to a real stage; this can follow an
			// activation event in the same call.
			if (currentCoinpack != null && prevCoinpack != null &&
					currentCoinpack.getStageIndex() > -1 && prevCoinpack.getStageIndex() == -1) {
				publisher.emit(new StageUpdatedEvent(currentCoinpack));
			} else if (currentCoinpack == null && prevCoinpack != null) {
				publisher.emit(new DeactivatedEvent());
			}
		}
	}

	@Override
	public void onEvent(SubscribableEventChannel.SubscriptionChange<StageEvent> change) {
		publish(change);
	}

	// Replays the current state to each newly subscribed observer.
	public void publish(SubscribableEventChannel.SubscriptionChange<StageEvent> snapshot) {
		// Unsubscribe changes are ignored.
		if (snapshot instanceof SubscribableEventChannel.Subscribed) {
			Logger.debug("publishing snaptop to: " + snapshot.subscriber.toString());
			sendCurrentState(snapshot.subscriber);
		}
	}

	public void sendCurrentState(EventObserver<? super StageEvent> observer) {
		synchronized (stateLock) {
			// Sent even when currentCoinpack is null, so the subscriber learns that nothing is
			// active.
			observer.onEvent(new StageActiveEvent(currentCoinpack));
			if (currentCoinpack != null && countdownEvent != null) {
				observer.onEvent(countdownEvent);
			}
		}
	}

	public TimedCoinpack getCurrentCoinpack() {
		synchronized (stateLock) {
			return currentCoinpack;
		}
	}

	TimedCoinpack findActiveCoinpack(long referenceTime, TimedCoinpack[] coinpacks) {
		if (coinpacks == null) {
			return null;
		}
		for (TimedCoinpack coinpack : coinpacks) {
			if (coinpack != null) {
				// Active means start <= time < end: with start 1000 and end 2000, time 2000 is
				// already outside. The first match in array order wins, and the caller gets a new
				// TimedCoinpack built from it.
				if (coinpack.getStartTime() <= referenceTime && coinpack.getEndTime() > referenceTime) {
					return new TimedCoinpack(coinpack);
				}
			}
		}
		return null;
	}
}
