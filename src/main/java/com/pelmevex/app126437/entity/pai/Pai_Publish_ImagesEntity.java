package com.pelmevex.app126437.entity.pai;

import java.io.Serializable;

/**
 * A picture attached to a pai being published (an element of Pai_Upload_Parmer_Entity.attaches).
 * No part of this program reads or fills its content.
 */
public class Pai_Publish_ImagesEntity implements Serializable {
}
