/*
 * Turns the action types of an action response into banner-campaign and bonus feature presets on a
 * BannerBonusClient. applyCampaigns maps each action to a feature and a status, asks mockResponse
 * for a canned body, then writes the action's enabled flag and that body into the client.
 * mockResponse routes by feature to a builder: the banner builder takes its preset from
 * CampaignFactory only for status 200 with no campaign id, while the bonus builder returns a fixed
 * JSON campaign.
 */
package unnamed;

import java.util.Hashtable;

import unnamed.ActionResponse.ActionType;

/**
 * @see NotificationStubs
 */
public class CampaignStubs {

	public static void applyCampaigns(BannerBonusClient campaignClient, ActionResponse response) {
		final ActionType[] campaigns = response.getActions();
		if (campaigns != null) {
			for (final ActionType campaign : campaigns) {
				if (campaign != null) {
					BannerBonusClient.Feature feature = null;
					// 400 is the default and only CrmBonus raises it to 200, so Crm gets a banner
					// preset with status 400 and an empty body, because mockResponse is called
					// here with no campaign id.
					int status = 400;
					// Actions other than Crm and CrmBonus leave feature null and are skipped.
					switch (campaign) {
						case Crm:
							feature = BannerBonusClient.Feature.BANNER_CAMPAIGN_V3;
							break;
						case CrmBonus:
							feature = BannerBonusClient.Feature.BONUS;
							status = 200;
							break;
					}
					if (feature != null) {
						final PresetResponse presetResp = mockResponse(feature, status, null);
						campaignClient.setFeature(feature, campaign.featureEnabled );
						campaignClient.setPreset(feature, presetResp != null ? presetResp.text : "", status);
					}
				}
			}
		}
	}

	public static PresetResponse mockResponse(BannerBonusClient.Feature feature, int status, Object param) {
		PresetResponse response = null;
		String campaignId = null;

		switch (feature) {
			case BANNER_CAMPAIGN_V3:
				if (param instanceof String) {
					campaignId = (String) param;
				}
				response = bannerCampaignResponse(status, campaignId);
				break;
			case BONUS:
				response = bonusCampaignResponse(status);
				break;
		}
		return response;
	}

	/**
	 * The preset status is always 200, whatever status is given.
	 */
	private static PresetResponse bonusCampaignResponse(int status) {
		return new PresetResponse("[{\n" + "\t\"campaign\": {\n" + "\t\t\"id\": 16034,\n"
				+ "\t\t\"scheduledTime\": \"2021-09-12T22:00:00Z\",\n"
				+ "\t\t\"endTime\": \"2022-09-13T18:00:00Z\"\n" + "\t},\n" + "\t\"actions\": [{\n"
				+ "\t\t\"externalId\": null,\n" + "\t\t\"id\": 10241,\n" + "\t\t\"name\": \"dev-quest-filter\",\n"
				+ "\t\t\"type\": \"QuestFilter\",\n" + "\t\t\"status\": \"Available\",\n" + "\t\t\"games\": [\n"
				+ "\t\t\t11100,\n" + "\t\t\t149\n" + "\t\t]\n" + "\t}]\n" + "}]", new Hashtable<>(), 200);
	}

	private static PresetResponse bannerCampaignResponse(int status, String campaignId) {
		if (status == 200 && campaignId == null) {
			return CampaignFactory.getResponse(BannerBonusClient.Feature.BANNER_CAMPAIGN_V3, null);
		} else {
			return new PresetResponse((campaignId == null ? "" : campaignId), new Hashtable<>(), status);
		}
	}
}
