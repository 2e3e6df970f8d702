/*
 * Marker extending Operator with no added members, implemented by the read-only DataBus operator.
 */
package cn.rensaza.common.context.unmodifiable;

import cn.rensaza.common.context.Operator;

public interface UnmodifiableOperator extends Operator {
}
