/*
 * Empty abstract supertype with no state or behaviour; every model here except BaseInfoModel
 * extends it.
 */
package chat.model;

public abstract class BaseModel {
}
