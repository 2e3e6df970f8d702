/*
 * Runs a configured transaction as one database transaction: callService finds the definition,
 * begins, runs the steps, then commits or rolls back. Each step's handler class is wrapped in a
 * generated ServiceClazz subclass, which is cached per bean name. A fresh instance is built for
 * each step, its @InjectDAO fields are filled, and the handler method is invoked by ID. begin,
 * commit and rollback share a per-thread depth counter, so a transaction called inside another
 * joins the outer connection and only the outermost level ends it.
 */
package cn.rensaza.common.txn.service;

import cn.rensaza.common.component.asm.service.GenServiceClazz;
import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnUnknowException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.container.config.StepDefine;
import cn.rensaza.common.container.config.TxnDefine;
import cn.rensaza.common.container.config.TxnDefinePool;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.ds.ConnectFactory;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.proxy.container.TxnProxyPojo;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.iface.ServiceClazz;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缺省的交易容器(javabean)：在一个数据库事务中按交易配置的步骤执行交易<br>
 * 每个步骤的处理类由GenServiceClazz生成子类，注入@InjectDAO的属性，设置输入节点、输出节点和参数后调用处理方法；
 * 步骤的下一步由其结果代码(NextStep)决定
 */
public class TxnBroker implements TxnProxyPojo {
	protected static final LOG log = LogFactory.getLogger(TxnBroker.class.getName());

	/** 处理类名称到生成的服务类 */
	private static ConcurrentHashMap<String, Class<?>> serviceList = new ConcurrentHashMap<String, Class<?>>();

	/**
	 * 执行上下文中控制数据的交易码对应的交易
	 */
	public void callService(TxnContext context) throws TxnException {
		String txnCode = context.getConttrolData().getTxnCode();
		TxnDefine txn = TxnDefinePool.getInstance().getTxnDefine(txnCode);
		if (txn == null)
			throw new TxnErrorException("TXN001:找不到交易配置信息", "交易[" + txnCode + "]没有配置");
		// begin sits outside the try, so if it throws, neither commit nor rollback runs. Once it
		// succeeds, the finally block ends this level with exactly one of them.
		begin(context);
		boolean success = false;
		try {
			runSteps(txn.getStepList(), context);
			success = true;
		} catch (TxnException e) {
			throw e;
		} catch (Throwable e) {
			// Errors other than TxnException, including runtime errors, are wrapped as 999999 so
			// callers only ever see TxnException.
			throw new TxnUnknowException("999999:未知的错误", "执行交易[" + txnCode + "]时错误", e);
		} finally {
			if (success)
				commit(context);
			else
				rollback(context);
		}
		// Reached only when the steps succeeded and were committed; a failure leaves the method
		// before logging.
		if (txn.isLogFlag())
			writeLogger(context);
	}

	/**
	 * 按步骤执行：没有配置下一步时成功后执行列表中的下一个步骤，出错时结束；
	 * 配置了下一步时按结果代码转到下一步，出错而没有对应的下一步时结束
	 */
	public static void runSteps(StepDefine[] steps, TxnContext context) throws TxnException {
		if (steps == null || steps.length == 0)
			return;
		int index = 0;
		StepDefine step = steps[0];
		// Example: steps A, B, C without NextStep run in order, and an exception in B ends the
		// transaction. If B has NextStep and throws with code E1, getNext(E1) picks the target; if
		// there is a target, execution continues there instead of failing.
		while (step != null) {
			// The code passed to getNext when the step succeeds.
			String errCode = "000000";
			TxnException error = null;
			try {
				callStep(step, context, step.getInputNode(), step.getOutputNode());
			} catch (TxnException e) {
				error = e;
				errCode = e.getErrCode();
			}
			StepDefine next;
			if (step.getNextStep() == null) {
				if (error != null)
					throw error;
				// Sequential fallback: the step after the current index, or the end of the run
				// after the last one.
				next = (index + 1 < steps.length) ? steps[index + 1] : null;
			} else {
				next = step.getNext(errCode);
				if (error != null) {
					if (next == null)
						throw error;
					// The caught error is kept in the context for the target step and is not
					// rethrown.
					context.setTxnException(error);
				}
			}
			step = next;
			// Finds next in the array by identity and sets index to its position. A later step
			// without NextStep then continues from the element after the jump target. Example: a
			// jump from step 0 to step 3 sets index to 3, so the next sequential step is 4.
			for (index = 0; next != null && steps[index] != next; index++)
				;
		}
	}

	/**
	 * 执行一个步骤
	 * @param step 步骤定义
	 * @param context 交易上下文
	 * @param inputNode 输入节点
	 * @param outputNode 输出节点
	 */
	public static void callStep(StepDefine step, TxnContext context, String inputNode, String outputNode) throws TxnException {
		ServiceClazz service = getService(step.getBeanName());
		// A negative ID means the generated class has no handler method by that name.
		int id = service.__getMethodID(step.getFuncName());
		if (id < 0)
			throw new TxnErrorException("TXN001:找不到交易配置信息", "处理类[" + step.getBeanName() + "]没有处理方法[" + step.getFuncName() + "]");
		ParamValues param = step.getInitValues();
		// The generated class sets the node and parameter fields before calling the handler.
		service.__doService(id, context, inputNode, outputNode, param);
	}

	/**
	 * 创建处理类的服务对象并注入DAO
	 * @param beanName 处理类名称
	 */
	public static ServiceClazz getService(String beanName) throws TxnException {
		// Two threads may both miss here. genServiceClazz is synchronized and checks serviceList
		// again, so each bean name is generated only once.
		Class<?> clazz = serviceList.get(beanName);
		if (clazz == null) {
			clazz = genServiceClazz(beanName);
			serviceList.put(beanName, clazz);
		}
		try {
			// A new instance for every call, so fields set for one step cannot leak into another.
			Object service = clazz.newInstance();
			injectDao(service);
			return (ServiceClazz) service;
		} catch (TxnException e) {
			throw e;
		} catch (Throwable e) {
			throw new TxnErrorException("103103:类不能被实例化", "实例化处理类[" + beanName + "]时错误", e);
		}
	}

	/**
	 * 生成处理类的服务子类：处理方法为参数为TxnContext的公共方法，前置方法prepare、后置方法cleanup
	 */
	private static synchronized Class<?> genServiceClazz(String beanName) throws TxnException {
		Class<?> clazz = serviceList.get(beanName);
		if (clazz != null)
			return clazz;
		try {
			TxnClassFactory factory = TxnClassFactory.getInstance();
			Class<?> bean = factory.findClass(null, beanName);
			ArrayList<Method> methodList = new ArrayList<Method>();
			// Handler methods are public instance methods that return void and take exactly one
			// TxnContext parameter. getMethods also returns inherited public methods; Object's own
			// methods are excluded.
			for (Method m : bean.getMethods()) {
				if (m.getDeclaringClass() != Object.class && !Modifier.isStatic(m.getModifiers())
						&& m.getReturnType() == void.class && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0] == TxnContext.class)
					methodList.add(m);
			}
			GenServiceClazz gen = new GenServiceClazz();
			// prepare and cleanup are passed by name only when findMethod finds a usable one. The
			// three flags tell the generator which of inputNode, outputNode and param it may
			// assign.
			gen.init(bean, methodList, findMethod(bean, "prepare"), null, findMethod(bean, "cleanup"), null,
					hasField(bean, "inputNode", String.class), hasField(bean, "outputNode", String.class),
					hasField(bean, "param", ParamValues.class));
			byte[] data = gen.generateClazz();
			// The generator reports an internal name with slashes, which is turned into a dotted
			// class name before loading.
			return factory.findInnerClass(null, gen.getNewClazzName().replace('/', '.'), data);
		} catch (Throwable e) {
			throw new TxnErrorException("103102:类没有定义", "生成处理类[" + beanName + "]的服务类时错误", e);
		}
	}

	/**
	 * 前置/后置方法：非私有、参数为TxnContext的实例方法
	 */
	private static String findMethod(Class<?> clazz, String name) {
		// Walks up from the class, and the first declaration found decides. A private or static
		// prepare in a subclass therefore yields null even if a superclass has a usable one.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, TxnContext.class);
				int mod = m.getModifiers();
				if (!Modifier.isPrivate(mod) && !Modifier.isStatic(mod))
					return name;
				return null;
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}

	/**
	 * 服务子类可以设置的属性：公共或受保护的实例属性
	 */
	private static boolean hasField(Class<?> clazz, String name, Class<?> type) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				int mod = f.getModifiers();
				// As in findMethod, the first declaration found decides. The type must match
				// exactly, not be a subtype.
				return f.getType() == type && !Modifier.isStatic(mod) && (Modifier.isPublic(mod) || Modifier.isProtected(mod));
			} catch (NoSuchFieldException e) {
			}
		}
		return false;
	}

	/**
	 * 为对象中标注@InjectDAO、还没有值的属性注入DAO对象(改写后DAO类的getInstance)
	 * @param obj 需要注入的对象
	 */
	public static void injectDao(Object obj) throws TxnException {
		// Checks fields declared in every class up the hierarchy, stopping before Object.
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getAnnotation(InjectDAO.class) == null)
					continue;
				try {
					f.setAccessible(true);
					// A field that already has a value is kept, for example a DAO set by a
					// constructor.
					if (f.get(obj) != null)
						continue;
					// The field's type must have a public static getInstance(Object). The owning
					// object is passed as its argument.
					f.set(obj, f.getType().getMethod("getInstance", Object.class).invoke(null, obj));
				} catch (InvocationTargetException e) {
					// Unwraps the reflection wrapper so a TxnException thrown by getInstance
					// reaches the caller unchanged.
					if (e.getCause() instanceof TxnException)
						throw (TxnException) e.getCause();
					throw new TxnErrorException("103103:类不能被实例化", "注入[" + c.getName() + "." + f.getName() + "]时错误", e.getCause());
				} catch (Throwable e) {
					throw new TxnErrorException("103103:类不能被实例化", "注入[" + c.getName() + "." + f.getName() + "]时错误", e);
				}
			}
		}
	}

	/**
	 * 记录交易日志
	 */
	public void writeLogger(TxnContext context) throws TxnException {
		log.info("交易[" + context.getConttrolData().getTxnCode() + "]用户[" + context.getOperData().getUserName() + "]");
	}

	/**
	 * 开启事务，取得数据库连接；已在事务中(交易中调用交易)时沿用当前事务
	 */
	public void begin(TxnContext context) throws TxnException {
		// Depth 0 means no transaction is open on this thread, so only then is a connection begun.
		// Example: an outer call sets depth to 1 and a nested one to 2. The nested commit drops it
		// back to 1 and does nothing else; the outer commit, reaching 0, commits and closes.
		int depth = ThreadValue.getTransactionDepth();
		if (depth == 0)
			ConnectFactory.begin();
		ThreadValue.setTransactionDepth(depth + 1);
	}

	/**
	 * 提交事务，最外层的事务提交后关闭连接
	 */
	public void commit(TxnContext context) throws TxnException {
		int depth = ThreadValue.getTransactionDepth() - 1;
		ThreadValue.setTransactionDepth(depth);
		if (depth == 0)
			ConnectFactory.closeConnWithCommit();
	}

	/**
	 * 回滚事务，最外层的事务回滚后关闭连接
	 */
	public void rollback(TxnContext context) {
		// A nested rollback only decrements the depth. The outermost level decides the outcome, so
		// if an outer step catches the inner failure and succeeds, the inner work is committed
		// too.
		int depth = ThreadValue.getTransactionDepth() - 1;
		ThreadValue.setTransactionDepth(depth);
		if (depth == 0)
			ConnectFactory.closeConnWithRollback();
	}

	/**
	 * Nothing is held per instance. TxnServlet calls this after every transaction.
	 */
	public void release() {
	}
}
