/*
 * Turns the decoded banner payload into a flat list of CampaignEntry objects, one for each action
 * map of each campaign in the "__content__" array. The inherited getters read from whatever map is
 * currently set as data, so each nested map is swapped in with setData, read, and then swapped
 * back out. Missing or mistyped parts are skipped, and no exception is raised for them.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class BannerResponse extends BaseResponse {
    /**
     * Stays null when the payload has no "__content__" vector. Otherwise it holds one entry per
     * action map, and it may be empty.
     */
    public Vector<CampaignEntry> campaigns;

    /**
     * Passed by the client to ResponseHandler, which calls create with the decoded JSON, the
     * headers and the normalized status code.
     */
    public static final ResponseFactory<Hashtable> FACTORY = new ResponseFactory<Hashtable>() {
        @Override
        public Response create(Hashtable payload, Hashtable headers, int code) {
            return new BannerResponse(payload, headers, code);
        }
    };

    public BannerResponse(Hashtable rawResponse, Hashtable headers, int statusCode) {
        super(rawResponse, headers, statusCode);

        // ResponseHandler stores a top-level JSON array under "__content__", so a body such as
        // "[{...},{...}]" arrives here as that vector.
        Vector banners = getVector("__content__", null);

        if (banners != null) {
            this.campaigns = new Vector<CampaignEntry>();
            for (int i = 0; i < banners.size(); ++i) {
                Object obj = banners.get(i);
                // Elements that are not maps are ignored. A campaign without an "actions" vector
                // adds no entry.
                if (obj instanceof Hashtable) {
                    Hashtable campaign = (Hashtable) obj;
                    Object temp = campaign.get("actions");
                    if (temp instanceof Vector) {
                        Vector actions = (Vector) temp;
                        for (int j = 0; j < actions.size(); ++j) {
                            obj = actions.get(j);
                            if (obj instanceof Hashtable) {
                                Hashtable action = (Hashtable) obj;
                                // The entry is built per action, so a campaign with three actions
                                // yields three entries that repeat the same id and times.
                                CampaignEntry entry = new CampaignEntry();
                                obj = campaign.get("campaign");
                                if (obj instanceof Hashtable) {
                                    //save
                                    Hashtable backup = getData();
                                    // The getters only see the current data map. The backup must
                                    // be restored afterwards, otherwise the response's data would
                                    // stay pointing at this nested map.
                                    setData((Hashtable) obj);

                                    // Read as a double because getDouble is used for the id.
                                    entry.promotionId = getDouble("id", null);
                                    entry.scheduledTime = getString("scheduledTime", null);
                                    entry.endTime = getString("endTime", null);
                                    //restore
                                    setData(backup);
                                }

                                obj = action.get("action");
                                if (obj instanceof Hashtable) {
                                    //save
                                    Hashtable backup = getData();
                                    setData((Hashtable) obj);

                                    // The type comes from the nested "action" map inside the
                                    // action (action.action.type), not from the action map itself
                                    // as in BonusResponse.
                                    entry.type = CampaignTypes.parse(getString("type", null));
                                    //restore
                                    setData(backup);
                                }

                                obj = action.get("banner");
                                if (obj instanceof Hashtable) {
                                    //save
                                    Hashtable backup = getData();
                                    setData((Hashtable) obj);

                                    // The TextLine1 to TextLine4 keys fill title, subtitle,
                                    // description and button text. ActionUrl1 and ActionUrl2 fill
                                    // action and link, and BannerUrl4 fills image.
                                    entry.title = getString("TextLine1", null);
                                    entry.subtitle = getString("TextLine2", null);
                                    entry.description = getString("TextLine3", null);
                                    entry.buttonText = getString("TextLine4", null);
                                    entry.action = getString("ActionUrl1", null);
                                    entry.link = getString("ActionUrl2", null);
                                    entry.image = getString("BannerUrl4", null);
                                    entry.bannerUrl5 = getString("BannerUrl5", null);
                                    entry.bannerUrl7 = getString("BannerUrl7", null);
                                    entry.bannerUrl8 = getString("BannerUrl8", null);
                                    entry.bannerUrl9 = getString("BannerUrl9", null);

                                    Vector  locations = getVector("locations", null);
                                    if (locations != null) {
                                        // A locations vector that is present but empty leaves
                                        // placement as "". A missing one leaves placement null.
                                        entry.placement = "";
                                        StringBuilder strLocation = new StringBuilder();
                                        for (int k = 0; k < locations.size(); ++k) {
                                            obj = locations.get(k);
                                            if (obj instanceof String) {
                                                String value = (String) obj;
                                                String suffix = "";
                                                // A separator is added after every element except
                                                // the last position, so ["lobby","slots"] becomes
                                                // "lobby, slots".
                                                if (locations.size() > 1 && k + 1 != locations.size())
                                                    suffix = ", ";
                                                strLocation.append(value + suffix);
                                            }
                                        }
                                        entry.placement = strLocation.toString();
                                    }

                                    //restore
                                    setData(backup);
                                }
                                // The entry is added even when the campaign, action or banner map
                                // was missing, leaving those fields null.
                                this.campaigns.add(entry);
                            }
                        }
                    }
                }
            }
        }
    }
}
