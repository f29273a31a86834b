/*
 * Parses the bonus payload into CampaignEntry objects, one per action map of each campaign in
 * "__content__". It uses the same save, setData, read and restore pattern as BannerResponse. Here
 * the action map itself supplies the type and the game ids.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class BonusResponse extends BaseResponse {
    public Vector<CampaignEntry> campaigns;

    public static final ResponseFactory<Hashtable> FACTORY = new ResponseFactory<Hashtable>() {
        @Override
        public Response create(Hashtable payload, Hashtable headers, int code) {
            return new BonusResponse(payload, headers, code);
        }
    };

    public BonusResponse(Hashtable rawResponse, Hashtable headers, int statusCode) {
        super(rawResponse, headers, statusCode);

        // This holds the top-level array, which ResponseHandler wraps under "__content__". If it
        // is absent, campaigns stays null.
        Vector bonuses = getVector("__content__", null);

        if (bonuses != null) {
            this.campaigns = new Vector<CampaignEntry>();
            for (int i = 0; i < bonuses.size(); ++i) {
                Object obj = bonuses.get(i);
                if (obj instanceof Hashtable) {
                    Hashtable campaign = (Hashtable) obj;

                    Object temp = campaign.get("actions");
                    if (temp instanceof Vector) {
                        Vector actions = (Vector) temp;

                        for (int j = 0; j < actions.size(); ++j) {
                            obj = actions.get(j);
                            if (obj instanceof Hashtable) {
                                Hashtable action = (Hashtable) obj;
                                // One entry is created per action, so the campaign's id and times
                                // repeat across that campaign's entries.
                                CampaignEntry entry = new CampaignEntry();

                                obj = campaign.get("campaign");
                                if (obj instanceof Hashtable) {
                                    //save
                                    Hashtable backup = getData();
                                    setData((Hashtable) obj);

                                    // These are read from the campaign map while it is swapped in.
                                    // The backup restores the top-level payload afterwards.
                                    entry.promotionId = getDouble("id", null);
                                    entry.scheduledTime = getString("scheduledTime", null);
                                    entry.endTime = getString("endTime", null);
                                    //restore
                                    setData(backup);
                                }

                                //save
                                Hashtable backup = getData();
                                // The action map itself becomes the data for reading its type
                                // and games. The data is restored before the entry is added.
                                setData(action);

                                // Unlike banners, the type key sits directly in the action map.
                                entry.type = CampaignTypes.parse(getString("type", null));

                                Vector games = getVector("games", null);
                                if (games != null) {
                                    StringBuilder strGame = new StringBuilder();
                                    for (int k = 0; k < games.size(); ++k) {
                                        obj = games.get(k);
                                        // Decoded JSON numbers are expected as Double, and other
                                        // element types are skipped. The value is appended in
                                        // double form, so [12, 34] becomes "12.0, 34.0".
                                        if (obj instanceof Double) {
                                            double game = (Double)obj;
                                            String suffix = "";
                                            if(games.size() > 1 && k + 1 != games.size())
                                                suffix = ", ";
                                            strGame.append(game + suffix);
                                        }
                                    }
                                    // ids stays null when the action has no "games" vector, and
                                    // becomes "" when the vector is empty.
                                    entry.ids = strGame.toString();
                                }

                                //restore
                                setData(backup);

                                // The entry is added even if the campaign map was missing, leaving
                                // the id and times null.
                                this.campaigns.add(entry);
                            }
                        }
                    }
                }
            }
        }
    }
}
