/*
 * A container init hook that schedules itself on a non-daemon Timer, first at 23:00 today, then
 * every 86,400,000 ms (24*60*60*1000, one day); release cancels both the task and the timer
 * thread.
 */
package cn.rensaza.app.moniter;

import cn.rensaza.common.component.module.ContainerInit;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动时由 rensaza-config.xml 的 init-class 加入（ContainerInit）
 */
public class ExecuteTaskByInitMailinfo extends TimerTask implements ContainerInit {
	private Timer timer;
	@Override
	public void run() {
	}
	public void start(){
        try {
        	MoiniterUtils util = MoiniterUtils.getMoiniterInstance(); 
            timer = new Timer(false);  
            // A TimerTask can be scheduled only once, so a second start throws
            // IllegalStateException, caught below.
            timer.scheduleAtFixedRate(this, util.getStartTime(), 24*60*60*1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	private void startback(){
		try {
			Timer timer = new Timer(false);
			//1秒后启动，每隔5分钟启动一次
			timer.scheduleAtFixedRate(this, 1000, 30*10000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void canel(){
		super.cancel();
	}
	public void init() {
		start();
	}
	public void release() {
		canel();
		if (timer != null) {
			timer.cancel();
		}
	}
}
