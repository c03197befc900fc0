package com.pelmevex.app126437.qfim.entity;

import java.io.Serializable;

/** The site's answer to the older chat groups' ids (GroupIdsApi); no part of this program reads its fields. */
public class GroupIdsEntity implements Serializable {
}
