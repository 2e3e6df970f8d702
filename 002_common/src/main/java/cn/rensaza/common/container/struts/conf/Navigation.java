/*
 * Holds the pages a task is forwarded to afterwards: a success page, a failure page and a list of
 * pages keyed by error code. addPage sorts each configured page into one of these three slots by
 * its error code. getForwardPage reads them back and falls back to the failure page when no keyed
 * page matches. The list stays null until the first keyed page is added.
 */
package cn.rensaza.common.container.struts.conf;

import cn.rensaza.common.component.exception.TxnException;

import java.io.Serializable;

public class Navigation implements Serializable{
    private static final long serialVersionUID = 200511110101008001L;
    
    private ForwardPage successPage = null;
    private ForwardPage failurePage = null;
    private ForwardPageArray forwardPages = null;
    
    /**
     * 任务成功时返回页面
     */
    public ForwardPage getSuccessPage() {
        return successPage;
    }

    public void setSuccessPage(ForwardPage successPage) {
        this.successPage = successPage;
    }

    /**
     * 任务失败时返回页面
     */
    public ForwardPage getFailurePage() {
        return failurePage;
    }

    public void setFailurePage(ForwardPage failurePage) {
        this.failurePage = failurePage;
    }

    /**
     * 需要转向业务办理错误号页面
     */
    public ForwardPageArray getForwardPages() {
        return forwardPages;
    }

    public void setForwardPages(ForwardPageArray forwardPages) {
        this.forwardPages = forwardPages;
    }
    
    /**
     * 按错误代码添加页面,自动进行分流
     */
    public void addPage(ForwardPage forwardPage) throws TxnException{
        String errCode = forwardPage.getErrCode();
        // The codes "success" and "failure" never reach the list. A second page with either code
        // replaces the first. errCode must not be null.
        if(errCode.compareTo("success") == 0) {
            successPage = forwardPage;
        } else if(errCode.compareTo("failure") == 0){
            failurePage = forwardPage;
        } else {
            // The list is created on first use; setForwardPages can also replace it wholesale.
            if(forwardPages == null){
                forwardPages = new ForwardPageArray();
            }
            forwardPages.add(forwardPage);
        }
    }
    
    /**
     * 按照错误代码返回页面，适配errCode=success情况
     */
    public ForwardPage getForwardPage(String errCode) {
        // For "success" the result is null if no success page was set. For another code, e.g.
        // "100401", a page registered under it wins; an unregistered code, including "failure",
        // returns failurePage.
        if(errCode.compareTo("success") == 0) {
            return successPage;
        } else {
            if(forwardPages != null){
                ForwardPage nextPage = forwardPages.get(errCode);
                if(nextPage != null) {
                    return nextPage;
                }
            }
            return failurePage;
        }
    }
    
    public String toString(){
        // Appends the page strings with no separator: success first, then failure, then list
        // entries in index order.
        StringBuilder str = new StringBuilder();
        if(successPage != null ){
            str.append(successPage.toString());
        }
        if(failurePage != null) {
            str.append(failurePage.toString());
        }
        if(forwardPages != null){
            for(int ii=0;ii<forwardPages.size();ii++){
                str.append(forwardPages.get(ii).toString());
            }
        }
        return str.toString();
    }
}
