/*
 * Serializable set of publish fields: text content, mentioned user ids, tag names, a location
 * given both as lat/lng and as latitude/longitude, device and network details, image attachments
 * and an optional video.
 */
package com.pelmevex.app126437.entity.pai;

import com.wangjing.dbhelper.model.PublishVideoEntity;

import java.io.Serializable;
import java.util.List;

public class Pai_Upload_Parmer_Entity implements Serializable {

	public String type;
	public List<Integer> at_uid;
	public List<String> tag_names;
	public String created_at;
	public String lat;
	public String lng;
	public String latitude;
	public String longitude;
	public String address;
	public String product_code;
	public String device;
	public String mac;
	public String net;
	public String content;
	public List<Pai_Publish_ImagesEntity> attaches;
	public PublishVideoEntity video;
	public String module_from;
}
