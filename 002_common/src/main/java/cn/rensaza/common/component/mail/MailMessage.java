package cn.rensaza.common.component.mail;

/**
 * <p>
 * Title:邮件信息
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public class MailMessage {

	/**
	 * 邮件ID 
	 */
	private String mailid = null;

	/**
	 * 分类名 
	 */
	private String sortname = "收件箱";

	/**
	 * 邮件日期
	 */
	private String mailtime = null;

	/**
	 * 发送人
	 */
	private String mailsend = null;

	/**
	 * 收信人
	 */
	private String mailto = null;

	/**
	 * 抄送人
	 */
	private String mailcc = null;

	/**
	 * 回复地址
	 */
	private String mailreplyto = null;

	/**
	 * 邮件主题
	 */
	private String mailsubject = null;

	/**
	 * 邮件类型
	 */
	private String contenttype = null;

	/**
	 * 正文信息
	 */
	private MailBody[] mailbody = null;

	/**
	 * 附件
	 */
	private Attachment[] attachs = null;

	/**
	 * 获取邮件ID
	 * 
	 * @return String 邮件ID
	 */
	public String getMailid() {
		return mailid;
	}

	/**
	 * 设置邮件ID
	 * 
	 * @param mailid
	 *            String 邮件ID
	 */
	public void setMailid(String mailid) {
		this.mailid = mailid;
	}

	/**
	 * 获取分类名
	 * 
	 * @return String 分类名
	 */
	public String getSortname() {
		// Defaults to "收件箱" until set.
		return sortname;
	}

	/**
	 * 设置分类名
	 * 
	 * @param sortname
	 *            String 分类名
	 */
	public void setSortname(String sortname) {
		this.sortname = sortname;
	}

	/**
	 * 获取邮件日期
	 * 
	 * @return String 邮件日期
	 */
	public String getMailtime() {
		return mailtime;
	}

	/**
	 * 设置邮件日期
	 * 
	 * @param mailtime
	 *            String 邮件日期
	 */
	public void setMailtime(String mailtime) {
		this.mailtime = mailtime;
	}

	/**
	 * 获取发送人
	 * 
	 * @return String 发送人
	 */
	public String getMailsend() {
		return mailsend;
	}

	/**
	 * 设置发送人
	 * 
	 * @param mailsend
	 *            String 发送人
	 */
	public void setMailsend(String mailsend) {
		this.mailsend = mailsend;
	}

	/**
	 * 获取收信人
	 * 
	 * @return String 收信人
	 */
	public String getMailto() {
		return mailto;
	}

	/**
	 * 设置收信人
	 * 
	 * @param mailto
	 *            String 收信人
	 */
	public void setMailto(String mailto) {
		this.mailto = mailto;
	}

	/**
	 * 获取抄送人
	 * 
	 * @return String 抄送人
	 */
	public String getMailcc() {
		return mailcc;
	}

	/**
	 * 设置抄送人
	 * 
	 * @param mailcc
	 *            String 抄送人
	 */
	public void setMailcc(String mailcc) {
		this.mailcc = mailcc;
	}

	/**
	 * 获取回复地址
	 * 
	 * @return String 回复地址
	 */
	public String getMailreplyto() {
		return mailreplyto;
	}

	/**
	 * 设置回复地址
	 * 
	 * @param mailReply
	 *            String 回复地址
	 */
	public void setMailreplyto(String mailReply) {
		this.mailreplyto = mailReply;
	}

	/**
	 * 获取邮件主题
	 * 
	 * @return String 邮件主题
	 */
	public String getMailsubject() {
		return mailsubject;
	}

	/**
	 * 设置邮件主题
	 * 
	 * @param mailsubject
	 *            String 邮件主题
	 */
	public void setMailsubject(String mailsubject) {
		this.mailsubject = mailsubject;
	}

	/**
	 * 获取邮件类型
	 * 
	 * @return String 邮件类型
	 */
	public String getContenttype() {
		return contenttype;
	}

	/**
	 * 设置邮件类型
	 * 
	 * @param contenttype
	 *            String 邮件类型
	 */
	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}

	/**
	 * 获取正文信息
	 * 
	 * @return MailBody[] 正文信息
	 */
	public MailBody[] getMailbody() {
		return mailbody;
	}

	/**
	 * 设置正文信息
	 * 
	 * @param mailbody
	 *            MailBody[] 正文信息
	 */
	public void setMailbody(MailBody[] mailbody) {
		// The array is kept as given; addMailBody later replaces it with a new array instead of
		// writing into it.
		this.mailbody = mailbody;
	}

	/**
	 * 添加正文
	 * 
	 * @param name
	 *            String 名称
	 * @param data
	 *            String 正文
	 * @param charsetName
	 *            String 字符集
	 */
	public void addMailBody(String name, String data, String charsetName) {

		MailBody body = new MailBody();
		body.setCharsetName(charsetName);
		body.setName(name);
		body.setBody(data);

		// The first body starts a one-element array; each later one copies into an array one
		// longer. Arrays already returned by getMailbody do not see the new entry.
		if (mailbody == null) {
			mailbody = new MailBody[1];
			mailbody[0] = body;
		} else {
			int size = mailbody.length;
			MailBody[] temp = mailbody;
			// For example, with 2 bodies a 3-element array is made and the new body goes at index
			// 2.
			mailbody = new MailBody[size + 1];
			System.arraycopy(temp, 0, mailbody, 0, size);
			mailbody[size] = body;
		}
	}

	/**
	 * 获取附件
	 * 
	 * @return Attachment[] 附件
	 */
	public Attachment[] getAttachs() {
		return attachs;
	}

	/**
	 * 设置附件
	 * 
	 * @param attachs
	 *            Attachment[] 附件
	 */
	public void setAttachs(Attachment[] attachs) {
		// The array is kept as given; addAttachment later replaces it with a new array instead of
		// writing into it.
		this.attachs = attachs;
	}

	/**
	 * 添加附件
	 * 
	 * @param attachment
	 *            Attachment 附件
	 */
	public void addAttachment(Attachment attachment) {
		// Null and repeated attachments are stored as they come; each add copies the whole array,
		// like addMailBody.
		if (attachs == null) {
			attachs = new Attachment[1];
			attachs[0] = attachment;
		} else {
			int size = attachs.length;
			Attachment[] temp = attachs;
			attachs = new Attachment[size + 1];
			System.arraycopy(temp, 0, attachs, 0, size);
			attachs[size] = attachment;
		}
	}

}
