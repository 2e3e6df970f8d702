/*
 * Marker interface with no members, implemented by the read-only DataBus, Recordset and TxnContext
 * wrappers.
 */
package cn.rensaza.common.context.unmodifiable;

public interface Unmodifiable {
}
