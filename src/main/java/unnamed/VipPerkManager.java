/*
 * Keeps VIP perk state current for the player and publishes VipEvents. Changes to vipStatus, level
 * or mpConsent trigger a refresh or a consent update. A refresh fetches a VideoAd profile and
 * stores it in profileStore. It then starts a per-second countdown and a one-shot timer that
 * refreshes again once the cooldown ends. Per-perk expiry timers check each second until the perk
 * gate reports the perk available. Pause cancels all timers; resume resets the gate, refreshes,
 * and restarts the expiry timers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VipPerkManager implements ModelObserver, LifecycleListener {

	private final Object timerLock = new Object();
	private final Object profileLock = new Object();
	/**
	 * Pause cancels these timers but keeps their keys, which is what lets resume restart them.
	 */
	private final Map<PerkId, Timer> expiryTasks = new HashMap<>();
	private final Scheduler scheduler;
	private final EventChannel<VipEvent> events;
	private final VideoAdsModel profileStore;
	final VipDataSource vipSource;
	final LevelDataSource levelSource;
	private final PerkGate perkGate;
	private final boolean enabled;
	private VipTier currentVip;
	private Timer countdownTask;
	private Timer levelTask;

	public VipPerkManager(Scheduler scheduler, VideoAdsModel profileStore,
	                      PlayerProfile persistence, FeatureConfig settings,
	                      VipDataSource vipSource, LevelDataSource levelSource, AppContext context) {
		this.scheduler = scheduler;
		this.events = new SimpleEventChannel<>();
		this.profileStore = profileStore;
		this.vipSource = vipSource;
		this.levelSource = levelSource;
		this.perkGate = context.getPerkGate();
		// Only the OFF mode disables refreshes; in that case createRequest returns Task.empty().
		this.enabled = settings.getVipPerksMode() != FeatureConfig.Mode.OFF;
		VipStatus vipStatus = persistence.getVipStatus();
		if (vipStatus != null) {
			currentVip = vipStatus.getTier();
		}
		// perkGate is already assigned above, and syncConsent needs it.
		syncConsent(persistence);
		persistence.addObserver(this, "vipStatus");
		persistence.addObserver(this, "level");
		persistence.addObserver(this, "mpConsent");
	}

	@Override
	public void onModelChanged(PersistentModel observed, Set<String> fields) {
		if (observed instanceof PlayerProfile) {
			if (fields.contains("vipStatus")) {
				VipStatus status = ((PlayerProfile) observed).getVipStatus();
				if (status != null) {
					VipTier newVip = status.getTier();
					// Refreshes when no tier was known yet or when the rank changed. The new tier
					// is stored even when null, so a later non-null tier triggers a refresh again.
					if (this.currentVip == null) {
						scheduleRefresh();
					} else if (newVip != null && this.currentVip.getRank() != newVip.getRank()) {
						scheduleRefresh();
					}
					this.currentVip = newVip;
				}
			}
			// If vipStatus and level both change in one notification, two refreshes start.
			if (fields.contains("level")) {
				scheduleRefresh();
			}
			if (fields.contains("mpConsent")) {
				syncConsent((PlayerProfile) observed);
			}
		}
	}

	@Override
	public void onLifecycleEvent(ViewEvent event) {
		if (event instanceof PauseEvent) {
			synchronized (timerLock) {
				if (countdownTask != null) {
					countdownTask.cancel();
					countdownTask = null;
				}
				if (levelTask != null) {
					levelTask.cancel();
					levelTask = null;
				}
			}
			synchronized (expiryTasks) {
				for (PerkId key : expiryTasks.keySet()) {
					Timer task = expiryTasks.get(key);
					if (task != null) {
						task.cancel();
					}
				}
			}
		} else if (event instanceof ResumeEvent) {
			perkGate.reset();
			scheduleRefresh();
			synchronized (expiryTasks) {
				// Restart every pending expiry check that was cancelled on pause.
				// The keys are copied because the loop removes and re-adds entries, which would
				// break iteration over the live key set.
				List<PerkId> keyList = new ArrayList<>(expiryTasks.keySet());
				for (PerkId key : keyList) {
					expiryTasks.remove(key);
					scheduleExpiry(key);
				}
			}
		}
	}

	public EventChannel<VipEvent> getEvents() {
		return events;
	}

	public void scheduleRefresh() {
		createRequest().execute();
	}

	public Task createRequest() {
		if (!enabled) {
			return Task.empty();
		}
		class RefreshRequest extends Task {
			@Override
			public void run(Object payload) {
				TimeFormatter.createFetchTask(levelSource, vipSource)
						.then(new Continuation<VideoAd, Object>() {
							@Override
							public void onResult(VideoAd profile) {
								// The profile is stored before the timers are scheduled, because
								// both timers read their delay from profileStore.
								updateCachedProfile(profile);
								scheduleCountdown();
								scheduleLevelRefresh();
								resolve(null);
							}
						})
						.onError(new ErrorCallback() {
							@Override
							public void onError(Object extra, String message) {
								// Listeners get a ResetEvent before the request is failed.
								emitReset();
								RefreshRequest.this.fail(extra, message);
							}
						})
						.onComplete(new SuccessCallback<Object>() {
							@Override
							public void onSuccess(Object result) {
								RefreshRequest.this.complete();
							}
						})
						.execute();
			}
		}
		return new RefreshRequest();
	}

	public boolean isEligible(PerkId key) {
		return perkGate.isAvailable(key);
	}

	public void scheduleExpiry(final PerkId key) {
		synchronized (expiryTasks) {
			Timer existing = expiryTasks.remove(key);
			if (existing != null) {
				existing.cancel();
			}
			// Replaces any earlier timer for the key and uses a 1000 ms interval.
			expiryTasks.put(key, TimerFactory.schedule(scheduler, new TimerFactory.TimerListener() {
				@Override
				public boolean onTick() {
					expire(key);
					return true;
				}
			}, 1000L));
		}
	}

	private void expire(final PerkId key) {
		synchronized (expiryTasks) {
			// While the gate reports the perk unavailable, the timer is left in place. The
			// ExpiredEvent is emitted on the first tick at which the perk is available, and the
			// timer is then removed.
			if (!isEligible(key)) {
				return;
			}
			Timer task = expiryTasks.remove(key);
			if (task != null) {
				task.cancel();
			}
			events.emit(new ExpiredEvent(key));
		}
	}

	final void emitReset() {
		events.emit(new ResetEvent());
	}

	private void updateCachedProfile(VideoAd profile) {
		VideoAd previous;
		synchronized (profileLock) {
			previous = profileStore.getVideoAd();
			profileStore.setVideoAd(profile);
		}
		// A RefreshEvent fires only for the first profile or for one with a different id.
		if (previous == null || previous.getId() != profile.getId()) {
			events.emit(new RefreshEvent());
		}
	}

	final void scheduleCountdown() {
		synchronized (timerLock) {
			if (countdownTask != null) {
				countdownTask.cancel();
			}
			long delayMs = toMillis(profileStore.getVideoAd());
			// Example: a 30 s cooldown sets expiry 30,000 ms ahead; a tick with 12,500 ms left
			// emits 12, because the seconds are truncated.
			final long expiry = System.currentTimeMillis() + delayMs;
			countdownTask = TimerFactory.schedule(scheduler, new TimerFactory.TimerListener() {
				@Override
				public boolean onTick() {
					emitCountdown(expiry);
					return true;
				}
			}, 1000L);
		}
	}

	final void scheduleLevelRefresh() {
		synchronized (timerLock) {
			if (levelTask != null) {
				levelTask.cancel();
				levelTask = null;
			}
			long delayMs = toMillis(profileStore.getVideoAd());
			// With a zero cooldown no follow-up refresh is scheduled, and the countdown timer
			// cancels itself on its first tick.
			if (delayMs > 0) {
				levelTask = TimerFactory.schedule(scheduler, new TimerFactory.TimerListener() {
					@Override
					public boolean onTick() {
						scheduleRefresh();
						return false;
					}
				}, delayMs);
			}
		}
	}

	private void emitCountdown(long expiry) {
		long remaining = expiry - System.currentTimeMillis();
		if (remaining > 0) {
			events.emit(new CountdownEvent(remaining / 1000));
		} else {
			synchronized (timerLock) {
				if (countdownTask != null) {
					countdownTask.cancel();
					countdownTask = null;
				}
			}
		}
	}

	private long toMillis(VideoAd profile) {
		// Dereferences the profile, so profileStore must already hold one, as it does once a
		// refresh has stored the fetched profile.
		return profile.getCooldownSeconds() * 1000;
	}

	private void syncConsent(PlayerProfile persistence) {
		if (persistence == null) {
			return;
		}
		Consent consent = persistence.getConsent();
		// Missing persistence or consent leaves the gate's consent as it was.
		if (perkGate != null && consent != null) {
			perkGate.setConsent(consent.isGiven());
		}
	}

	public static class VipEvent {}

	public static class ExpiredEvent extends VipEvent {
		public PerkId key;

		ExpiredEvent(PerkId key) {
			this.key = key;
		}
	}

	public static class CountdownEvent extends VipEvent {
		/**
		 * Whole seconds left, truncated.
		 */
		public long remainingSeconds;

		CountdownEvent(long seconds) {
			this.remainingSeconds = seconds;
		}
	}

	public static class ResetEvent extends VipEvent {
		ResetEvent() {}
	}

	public static class RefreshEvent extends VipEvent {
		RefreshEvent() {}
	}
}
