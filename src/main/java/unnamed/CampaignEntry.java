package unnamed;

/**
 * One action of a campaign, flattened by BannerResponse/BonusResponse and turned into a Promotion.
 * The comments name the API field each value comes from.
 */
public class CampaignEntry {
    /** campaign id */
    public Double promotionId;
    public String scheduledTime;
    public String endTime;
    public CampaignTypes type;
    /** TextLine1 to TextLine4 */
    public String title;
    public String subtitle;
    public String description;
    public String buttonText;
    /** ActionUrl1 and ActionUrl2 */
    public String action;
    public String link;
    /** BannerUrl4, the banner image */
    public String image;
    public String bannerUrl5;
    public String bannerUrl7;
    public String bannerUrl8;
    public String bannerUrl9;
    /** locations, comma-joined */
    public String placement;
    /** Games of a bonus, comma-joined */
    public String ids;
    /** Promotion texts and images that the API responses do not carry. */
    public String label;
    public String teaserText;
    public String overviewText;
    public String badge;
    public String iconUrl;
    public String background;
}
