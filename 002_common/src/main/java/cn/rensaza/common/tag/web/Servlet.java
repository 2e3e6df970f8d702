package cn.rensaza.common.tag.web;

/**
 * action, usage and database have no default; every use must set them.
 */
public @interface Servlet {
	/**
	 * 映射地址。
	 * 
	 * @return
	 */
	public String action();

	/**
	 * 适用提示
	 * 
	 * @return
	 */
	public String usage();

	/**
	 * 是否公有，私有需要认证
	 * 
	 * @return
	 */
	public boolean isPublic() default true;

	/**
	 * 是否需要数据库连接
	 * 
	 * @return
	 */
	public boolean database();
}
