/*
 * Holds whether a video ad is available and the current VideoAd under the VideoAds model key, each
 * write committed in its own transaction.
 */
package unnamed;

public class VideoAdsModel extends PersistentModel {
	public static final String MODEL_KEY = "VideoAds";

	public static final String VIDEO_AD = "videoAd";
	public static final String VIDEO_AD_AVAILABLE = "videoAdAvailable";

	public VideoAdsModel( final ModelStore modelStore ) {
		super( MODEL_KEY , modelStore );
		this.add(VIDEO_AD_AVAILABLE, Boolean.class);
		this.add(VIDEO_AD, VideoAd.class);
	}

	public void setVideoAdAvailable(boolean videoAdAvailable){
		this.beginTransaction()
			.put(VIDEO_AD_AVAILABLE, videoAdAvailable)
			.commit();
	}

	public boolean isVideoAdAvailable(){
		return this.get(VIDEO_AD_AVAILABLE, false);
	}

	/**
	 * The ad setter and getter are synchronized on this model; the availability methods are not,
	 * and availability reads false until it is set.
	 */
	public synchronized void setVideoAd( VideoAd videoAd ) {
		this.beginTransaction()
				.put(VIDEO_AD, videoAd)
				.commit();
	}

	public synchronized VideoAd getVideoAd() {
		return (VideoAd) this.get(VIDEO_AD);
	}
}
