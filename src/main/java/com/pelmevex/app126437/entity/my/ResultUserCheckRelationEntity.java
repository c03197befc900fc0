package com.pelmevex.app126437.entity.my;

import java.io.Serializable;

/**
 * The answer of a relation check between the current user and another user (held by the person
 * home pages); no first-commit code reads a field of it.
 */
public class ResultUserCheckRelationEntity implements Serializable {
}
