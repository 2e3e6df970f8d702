package cn.rensaza.common.component.exception;

/**
 * 交易处理过程中，由于不可预知的错误所引发的异常
 */
public class TxnUnknowException extends TxnException {
    private static final long serialVersionUID = 200906130101004001L;

    /**
     * 发生异常的构造函数
     * 
     * @param errName
     *            发生异常的错误码
     * @param message
     *            发生异常的错误信息
     * @param cause
     *            原始的异常原因
     */
    public TxnUnknowException(String errName, String message, Throwable cause) {
        super(errName, message, cause);
        // Assigned after super(...) returns, overriding any level the superclass constructor set.
        level = 5;
    }
}
