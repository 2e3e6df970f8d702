/*
 * Marker annotation; without a Retention meta-annotation it is not readable through runtime
 * reflection.
 */
package cn.rensaza.common.tag.txn;

public @interface Field {

}
