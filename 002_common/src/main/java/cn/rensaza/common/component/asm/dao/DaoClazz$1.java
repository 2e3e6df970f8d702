package cn.rensaza.common.component.asm.dao;

/**
 * An empty package-private class with no fields, methods or supertype.
 */
class DaoClazz$1 {}
