/*
 * Describes one entry in a submitted-file list: name, code, page count, figure count, two further
 * values and the id of the stored file. QRYYJRSM.validate reads wenjianbm and wj_wjxx_id from each
 * entry, so wenjianbm needs at least three characters there.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

/**
 * 提交文件清单
 */
public class WenJian extends BaseVo{
	public String wenjianmc;//文件名称
	public String wenjianbm;//文件编码
	public String wenjianys;//文件页数
	public String futugs;//附图个数
	public String wenjiands;
	public String wenjianfs;
	public String wj_wjxx_id;//外键
	public String getWj_wjxx_id() {
		return wj_wjxx_id;
	}
	public void setWj_wjxx_id(String wj_wjxx_id) {
		this.wj_wjxx_id = wj_wjxx_id;
	}
	public String getWenjianmc() {
		return wenjianmc;
	}
	public void setWenjianmc(String wenjianmc) {
		this.wenjianmc = wenjianmc;
	}
	public String getWenjianbm() {
		return wenjianbm;
	}
	public void setWenjianbm(String wenjianbm) {
		this.wenjianbm = wenjianbm;
	}
	public String getWenjianys() {
		return wenjianys;
	}
	public void setWenjianys(String wenjianys) {
		this.wenjianys = wenjianys;
	}
	public String getWenjiands() {
		return wenjiands;
	}
	public void setWenjiands(String wenjiands) {
		this.wenjiands = wenjiands;
	}
	/**
	 * Prints only the file name, so two entries with different codes or ids can give the same
	 * text.
	 */
	@Override
	public String toString() {
		return "wenjianmc="+wenjianmc;
	}
	public String getWenjianfs() {
		return wenjianfs;
	}
	public void setWenjianfs(String wenjianfs) {
		this.wenjianfs = wenjianfs;
	}
	public String getFutugs() {
		return futugs;
	}
	public void setFutugs(String futugs) {
		this.futugs = futugs;
	}
	

}
