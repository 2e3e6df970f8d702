package cn.rensaza.common.component.exception;

/**
 * 系统警告异常
 *
 */
public class TxnWarnException extends TxnException {

    private static final long serialVersionUID = 200511110101004003L;

    /**
     * 错误信息
     *
     * @param errName
     * @param message
     * @param cause
     */
    public TxnWarnException(String errName, String message, Throwable cause) {
        super(errName, message, cause);
        // Every constructor sets level 4 after the super call, so a warning has level 4 whichever
        // constructor built it.
        level = 4;
    }

    /**
     * 错误信息
     *
     * @param errName
     * @param cause
     */
    protected TxnWarnException(String errName, Throwable cause) {
        super(errName, cause);
        level = 4;
    }

    /**
     * 错误信息
     *
     * @param errName
     * @param message
     */
    public TxnWarnException(String errName, String message) {
        super(errName, message);
        level = 4;
    }

    /**
     * 错误信息
     *
     * @param errName
     */
    protected TxnWarnException(String errName) {
        super(errName);
        level = 4;
    }

}
