package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A hidden extra entry of a classify publish form (sent with the form, not shown). No first-commit
 * code reads its content, so it has no members of its own.
 */
public class ClassifyHiddenDataEntity implements Serializable {
}
