/*
 * Reads the configuration properties, then builds services in a fixed order because later ones
 * read earlier ones: config is populated before the build flavor and banner client read it, and
 * the user manager exists before the coinpack and VIP perk managers take its current user. The
 * constructor registers four components; start must then be called to set up trackers and enter
 * the lobby. The lifecycle methods forward to the tracker, timed coinpacks and VIP perks, and
 * release stops the state machine, trackers and resource loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.greentube.app.mvc.states.StateMachine;
import com.ixledor.gta.AndroidApplication;
import com.ixledor.gta.app.models.ApiConfigModel;
import com.ixledor.gta.app.states.StateLobby;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * The app object: created once by the launcher activity, it makes every service and model and
 * hands them to the screens, states and modules that use them.
 */
public class AppContext implements Screen, ContextHolder {
    /** The configuration properties, read from this asset at start. */
    public static final String CONFIG_ASSET = "app_config.properties";

    private final Activity activity;
    private final ModelStore modelStore;
    private final AppResources resources;
    private final NumberFormatter numberFormatter;
    private final ErrorMessages errorMessages;
    private final AppConfig config;
    private final Clock clock;
    private final StoreLauncher storeLauncher;
    private final Animator animator;
    private final ConsentManager consentManager;
    private final Scheduler scheduler;
    private final SettingsModel settings;
    private final UserManager userManager;
    private final GameServer server;
    /**
     * Fixed to APP for every instance.
     */
    private final Platform platform = Platform.APP;
    private final Session session;
    private final ComponentRegistry components = new ComponentRegistry();
    private final BuildFlavor buildFlavor;
    private final ApiConfigModel apiConfigModel;
    private final TrackingSettings trackingSettings;
    private final PerkGate perkGate;
    private final InboxBadge inboxBadge;
    private final TrackerManager tracker;
    private final CustomResourceLoader resourceLoader;
    private final VersionInfoModel versionInfo;
    private final PromotionsModel promotions;
    private final BannerBonusClient bannerBonusClient;
    private final TimedCoinpackManager timedCoinpacks;
    private final VipPerkManager vipPerks;
    private final Navigator navigator;
    private final StateMachine stateMachine;

    public AppContext(Activity activity) {
        this.activity = activity;
        // Read first because SettingsPopulator, ApiConfigModel and FeatureConfig all take this
        // table.
        Hashtable<String, Object> properties = readProperties(activity);
        Connections.init(activity);
        this.modelStore = new ModelStore(activity);
        this.resources = new AppResources(activity);
        this.numberFormatter = new NumberFormatter(Locale.getDefault());
        this.errorMessages = new ErrorMessages(resources);
        this.config = new AppConfig(modelStore);
        // Must run before the build flavor and CRM base URL are read from config below.
        SettingsPopulator.populate(config, null, null, "android", properties);
        this.clock = new Clock();
        this.storeLauncher = new StoreLauncher(activity);
        this.animator = new Animator(activity);
        this.consentManager = new ConsentManager(modelStore, resources);
        this.scheduler = new Scheduler();
        this.settings = new SettingsModel(modelStore);
        this.userManager = new UserManager(modelStore);
        // The activity's application must be AndroidApplication; any other class makes this cast
        // throw ClassCastException.
        this.server = ((AndroidApplication) activity.getApplication()).getServer();
        this.session = new Session(server.getSessionId(), resources.getLanguage());
        // Enum.valueOf throws NullPointerException when build_flavor is unset, and
        // IllegalArgumentException when it names no BuildFlavor constant.
        this.buildFlavor = BuildFlavor.valueOf(config.getBuildFlavor());
        this.apiConfigModel = new ApiConfigModel(properties);
        this.trackingSettings = new TrackingSettings(modelStore);
        this.perkGate = new PerkGate();
        this.inboxBadge = new InboxBadge();
        this.resourceLoader = new CustomResourceLoader(activity);
        this.versionInfo = new VersionInfoModel(modelStore);
        this.promotions = new PromotionsModel(modelStore, Promotion.create(0, "resource:promo_default", null, null));
        // getCrmBaseUrl can be null here when no URL is configured.
        this.bannerBonusClient = new BannerBonusClient(config.getCrmBaseUrl(), resources.getLanguage(), "app", new NetworkClient());
        this.tracker = new TrackerManager(this);
        // Trackers are added here but set up only in start.
        tracker.addTracker(new AnalyticsTracker(this, this));
        // The manager is built with the id of the user who is current at construction time.
        this.timedCoinpacks = new TimedCoinpackManager(userManager.getCurrentUser().getId(), scheduler, resources);
        this.vipPerks = new VipPerkManager(scheduler, new VideoAdsModel(modelStore), userManager.getCurrentUser(),
                new FeatureConfig(properties), new VipDataSource(server), new LevelDataSource(userManager.getCurrentUser()), this);
        this.navigator = new Navigator(this);
        this.stateMachine = new StateMachine(this, activity);
        // Only these four are registered now; the lobby is registered under StateScreen's key in
        // start.
        components.register(AccountComponent.COMPONENT_KEY, new AccountComponent(this));
        components.register(ProfileComponent.COMPONENT_KEY, new ProfileComponent(this));
        components.register(SettingsComponent.COMPONENT_KEY, new SettingsComponent(this));
        components.register(UserSwitchComponent.COMPONENT_KEY, new UserSwitchComponent(this));
    }

    private static Hashtable<String, Object> readProperties(Context context) {
        Properties loaded = new Properties();
        // Try-with-resources closes the asset stream. An IOException is logged and construction
        // continues with an empty table.
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            loaded.load(in);
        } catch (IOException e) {
            Logger.log("No configuration: " + e.getMessage());
        }
        Hashtable<String, Object> table = new Hashtable<>();
        // stringPropertyNames lists only string keys with string values, so every getProperty here
        // is non-null, which Hashtable requires.
        for (String key : loaded.stringPropertyNames()) {
            table.put(key, loaded.getProperty(key));
        }
        return table;
    }

    /**
     * Starts what runs for the whole session and enters the lobby.
     */
    public void start() {
        // The order matters: version and trackers come first. The lobby is then registered as the
        // StateScreen component before the state machine starts, so it is already registered when
        // the machine starts with it.
        versionInfo.saveVersion(new AppVersionProvider(activity).getVersionCode());
        tracker.setupTrackers(activity);
        tracker.onActivityAttached(activity);
        ProfileHelper.refreshProfile(this);
        timedCoinpacks.start();
        StateLobby lobby = new StateLobby(this);
        components.register(StateScreen.COMPONENT_KEY, lobby);
        stateMachine.start(lobby);
    }

    public void onStart() {
        tracker.onStart();
    }

    public void onResume() {
        // Resume and pause reach both the coinpack and VIP perk managers, each with a new event
        // object.
        timedCoinpacks.onLifecycleEvent(new ResumeEvent());
        vipPerks.onLifecycleEvent(new ResumeEvent());
    }

    public void onPause() {
        timedCoinpacks.onLifecycleEvent(new PauseEvent());
        vipPerks.onLifecycleEvent(new PauseEvent());
    }

    public void onStop() {
        tracker.onStop();
    }

    public void release() {
        // The state machine is stopped first, then trackers are released and the resource loader
        // freed.
        stateMachine.stop();
        tracker.releaseTrackers();
        resourceLoader.release();
    }

    /**
     * Starts the app over: the activity is created again with a new app context.
     */
    public void restart() {
        activity.recreate();
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public ComponentRegistry getComponents() {
        return components;
    }

    /**
     * This object is its own main context.
     */
    public AppContext getMainContext() {
        return this;
    }

    public AppResources getResources() {
        return resources;
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }

    /**
     * The same formatter as getNumberFormatter; currency has no separate format.
     */
    public NumberFormatter getCurrencyFormatter() {
        return numberFormatter;
    }

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }

    public AppConfig getConfig() {
        return config;
    }

    public Clock getClock() {
        return clock;
    }

    public StoreLauncher getStoreLauncher() {
        return storeLauncher;
    }

    public Animator getAnimator() {
        return animator;
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public SettingsModel getSettings() {
        return settings;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public GameServer getServer() {
        return server;
    }

    public Platform getPlatform() {
        return platform;
    }

    public Session getSession() {
        return session;
    }

    public BuildFlavor getBuildFlavor() {
        return buildFlavor;
    }

    public ApiConfigModel getApiConfigModel() {
        return apiConfigModel;
    }

    public TrackingSettings getTrackingSettings() {
        return trackingSettings;
    }

    public PerkGate getPerkGate() {
        return perkGate;
    }

    public InboxBadge getInboxBadge() {
        return inboxBadge;
    }

    public BaseModule getTracker() {
        return tracker;
    }

    public ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    public VersionInfoModel getVersionInfo() {
        return versionInfo;
    }

    public PromotionsModel getPromotions() {
        return promotions;
    }

    public BannerBonusClient getBannerBonusClient() {
        return bannerBonusClient;
    }

    public TimedCoinpackManager getTimedCoinpacks() {
        return timedCoinpacks;
    }

    public VipPerkManager getVipPerks() {
        return vipPerks;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }
}
