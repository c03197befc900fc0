package com.pelmevex.app126437.entity.forum;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块描述：列表接口返回数据的实体类<br/>
 * 备注说明：列表接口返回数据的实体类<br/>
 */
public class ResultSubForumEntity {
	/**
	 * Stays 0 and text stays null until set.
	 */
	public int ret;
	public String text;
	/**
	 * Starts as an empty list, so getData returns a non-null list until null is assigned through
	 * setData or this public field.
	 */
	public List<SubForumEntity> data = new ArrayList<ResultSubForumEntity.SubForumEntity>();
	
	/**
	 * getData
	 *
	 * @return：List<SubForumEntity>
	 */
	public List<SubForumEntity> getData() {
		return data;
	}

	/**
	 * @return：ret
	 */
	public int getRet() {
		return ret;
	}

	/**
	 * @return：text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param dara
	 *            ：要设置的 dara
	 */
	public void setData(List<SubForumEntity> dara) {
		// Stores the caller's list itself, not a copy, so later changes to that list show through
		// getData. Null is accepted, and getData then returns null.
		this.data = dara;
	}

	/**
	 * @param ret
	 *            ：要设置的 ret
	 */
	public void setRet(int ret) {
		this.ret = ret;
	}

	/**
	 * @param text
	 *            ：要设置的 text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 模块描述：版块类<br/>
	 * 备注说明：版块类<br/>
	 */
	public static class SubForumEntity {
		public String name;
		public String fid;
		public String favors;
		public String logo;
		/**
		 * Stays 0 when never set.
		 */
		public int isfavor;

		/**
		 * @param name
		 *            ：要设置的 name
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return：name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param fid
		 *            ：要设置的 fid
		 */
		public void setFid(String fid) {
			this.fid = fid;
		}

		/**
		 * @return：fid
		 */
		public String getFid() {
			return fid;
		}

		/**
		 * @param favors
		 *            ：要设置的 favors
		 */
		public void setFavors(String favors) {
			this.favors = favors;
		}

		/**
		 * @return：favors
		 */
		public String getFavors() {
			return favors;
		}

		/**
		 * @param logo
		 *            ：要设置的 logo
		 */
		public void setLogo(String logo) {
			this.logo = logo;
		}

		/**
		 * @return：logo
		 */
		public String getLogo() {
			return logo;
		}
		
		/**
		 * @param isfavor
		 *            ：要设置的 isfavor
		 */
		public void setIsfavor(int isfavor) {
			this.isfavor = isfavor;
		}
		
		/**
		 * @return：isfavor
		 */
		public int getIsfavor() {
			return isfavor;
		}
	}
}
