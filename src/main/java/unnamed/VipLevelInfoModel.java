/*
 * Keeps a map from VIP tier to level details under one model key and answers tier lookups from it.
 * addLevelInfos merges new entries into the stored map, replacing the details of tiers already
 * present.
 */
package unnamed;

import java.util.Map;

public class VipLevelInfoModel extends PersistentModel {

	public static final String MODEL_KEY = "VIPLevelInfo";

	public VipLevelInfoModel(ModelStore modelStore) {
		super(MODEL_KEY, modelStore);
		add(vipLevelInfoMapKey, Map.class);
	}

	public void addLevelInfos(Map<VipTier, VipLevelDetails> vipLevelInfoMap) {
		Map<VipTier, VipLevelDetails> levelInfos = getLevelInfos();
		if (levelInfos == null) {
			this.beginTransaction().put(vipLevelInfoMapKey, vipLevelInfoMap).commit();
		} else {
			levelInfos.putAll(vipLevelInfoMap);
			this.beginTransaction().put(vipLevelInfoMapKey, levelInfos).commit();
		}
	}

	public Map<VipTier, VipLevelDetails> getLevelInfos() {
		return (Map<VipTier, VipLevelDetails>) this.get(vipLevelInfoMapKey);
	}

	public VipLevelDetails getLevelInfo(VipTier level) {
		if (level != null) {
			Map<VipTier, VipLevelDetails> map = getLevelInfos();
			if (map != null) {
				return map.get(level);
			}
		}
		return null;
	}

	/**
	 * Needs level infos stored first. Starting from NONE, keeps the highest tier by isHigherThan
	 * whose required points do not exceed points; if tiers needing more points rank higher, tiers
	 * needing 0, 100 and 500 give the 100 tier for 250 points.
	 */
	public VipTier getLevelForPoints(int points) {
		Map<VipTier, VipLevelDetails> levelInfos = getLevelInfos();
		VipTier level = VipTier.NONE;
		for (VipTier vipTier : levelInfos.keySet()) {
			VipLevelDetails vipLevelDetails = levelInfos.get(vipTier);
			if (vipLevelDetails.getRequiredPoints() <= points && vipTier.isHigherThan(level)) {
				level = vipTier;
			}
		}
		return level;
	}

	/**
	 * Being static, it is set when the class loads, so the constructor can use it even though it
	 * is declared below.
	 */
	public static String vipLevelInfoMapKey = "VIPLevelInfoMap";
}
