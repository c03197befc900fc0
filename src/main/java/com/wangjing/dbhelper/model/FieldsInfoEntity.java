package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * The definition of one field of a classify publish form. No first-commit code reads its content,
 * so it has no members of its own.
 */
public class FieldsInfoEntity implements Serializable {
}
