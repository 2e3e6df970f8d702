/*
 * A class loader that defines a module's classes from byte arrays held in a name-to-data map,
 * passing each through FormatClazz before defineClass. Each concrete class whose own or
 * superclass's directly declared interfaces include Plugin, InitModule or InitPlugin (matched by
 * name) is also filed into a plugin or init map. initPlugin runs the init objects by level:
 * before-plugin levels ascending, then plugin registration, then the optional container init, then
 * after-plugin levels; destroyPlugin walks the same steps in reverse. destroy then nulls non-final
 * static fields of tracked classes and sets the maps to null, so it must be the last call on a
 * loader.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.asm.FormatClazz;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 模块装载类,用来加载模块中的接口类和实现类
 * 同一个模块装载的类可以相互调用，不同模块间不能
 * 相互调用,要想调用应该制定成公共模块
 */
public class ModuleClassLoader extends ClassLoader {

    protected final static LOG log = LogFactory.getLogger(ModuleClassLoader.class
            .getName());


    /**
     * 此ID用来确定各个加载器是否相同
     */
    private long LOADER_ID = -1;

    private static long lastLoaderId = -1;

    /**
     * Uses the current time in milliseconds but forces each ID strictly above the previous one:
     * three loaders created within the same millisecond 1000 get 1000, 1001 and 1002. Being
     * synchronized on the class keeps concurrent constructors from taking the same ID.
     */
    private static synchronized long nextLoaderId() {
        long id = System.currentTimeMillis();
        if (id <= lastLoaderId) {
            id = lastLoaderId + 1;
        }
        lastLoaderId = id;
        return id;
    }

    /**
     * Interfaces are matched by name in checkInterface, so a match holds whichever loader defined
     * the interface's Class object.
     */
    private final static String PLUGIN_CLAZZ_NAME = Plugin.class.getName();
    private final static String INIT_MODULE_CLAZZ_NAME = InitModule.class.getName();
    private final static String INIT_PLUGIN_CLAZZ_NAME = InitPlugin.class.getName();

    /**
     * 装载所有的类,此map中保存了所有的已经加载的类
     */
    private HashMap<String, Class<?>> loadedClass = new HashMap<String, Class<?>>();


    /**
     * 装载所有的接口Plugin的类
     */
    private HashMap<String, Class<?>> plugins = new HashMap<String, Class<?>>();

    /**
     * 装载所有的接口InitModule的类
     */
    private HashMap<String, Class<?>> initClasses = new HashMap<String, Class<?>>();

    /**
     * 模块中提供资源文件
     */
    private Map<String, ModuleDataFile> clazzList;

    /**
     * 构造函数
     *
     * @param parent ClassLoader
     */
    public ModuleClassLoader(ClassLoader parent) {
        super(parent);

        //为每一个加载器产生一个ID
        LOADER_ID = nextLoaderId();
    }

    /**
     * Plugins are unregistered and init objects destroyed first, while their classes' static state
     * is still intact; only then are static fields cleared.
     */
    protected void destroy(ModuleRegister register) {
        //先卸载/反注册插件
        destroyPlugin(register);

        //先释放所有资源
        this.releaseLoadedClazz(this.loadedClass);
        // After this, findClass, loadAllClasses and initPlugin would dereference a null map, so
        // nothing may use the loader after destroy.
        this.loadedClass = null;
        //释放插件资源
        this.releaseLoadedClazz(this.plugins);
        this.plugins = null;
        //释放插件资源
        this.releaseLoadedClazz(this.initClasses);
        this.initClasses = null;
    }

    /**
     * A failure on one class is logged and the loop goes on, so one bad class does not stop the
     * rest from being released; the map is emptied at the end.
     */
    private void releaseLoadedClazz(HashMap<String, Class<?>> clazzMap) {
        Set<Entry<String, Class<?>>> clazzSet = clazzMap.entrySet();
        for (Entry<String, Class<?>> e : clazzSet) {
            try {
                releaseStaticField(e.getValue());
            } catch (Throwable ex) {
                log.warn("释放资源时错误", ex);
            }
        }
        clazzMap.clear();
    }

    /**
     * Static non-final fields, made accessible when not public, are set to null. Any failure is
     * silently ignored, so a primitive static field (which rejects null) keeps its value.
     */
    private void releaseStaticField(Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields == null) return;
        for (int ii = 0; ii < fields.length; ii++) {
            int mod = fields[ii].getModifiers();
            if (Modifier.isStatic(mod) && (!Modifier.isFinal(mod))) {
                try {
                    if (!Modifier.isPublic(mod)) {
                        fields[ii].setAccessible(true);
                    }
                    //所有的非final的静态变量都设置为null
                    fields[ii].set(null, null);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * 加载类
     *
     * @param clazzList Map
     * @throws TxnException
     */
    public void loadAllClasses(Map<String, ModuleDataFile> clazzList) throws TxnException {
        // The map must be stored before defining anything: defineClass resolves superclasses and
        // interfaces through this loader, and findClass looks those up in this map.
        this.clazzList = clazzList;
        Set<Entry<String, ModuleDataFile>> keys = clazzList.entrySet();
        for (Entry<String, ModuleDataFile> e : keys) {
            String clazzName = e.getKey();
            // A class may already have been defined as a dependency of an earlier entry; defining
            // it again would fail, so cached names are skipped.
            Class<?> clazz = loadedClass.get(clazzName);
            if (clazz == null) {
                ModuleDataFile data = e.getValue();
                // A null result (a missing dependency) is only logged inside resolveClass, so
                // loading continues with the next entry.
                resolveClass(clazzName, data.getData());
            }
        }
        this.clazzList = clazzList;
    }


    /**
     * 初始化插件
     *
     * @param register ModuleRegister
     * @throws TxnException
     */
    protected void initPlugin(ModuleRegister register, ContainerInit containerInit) throws TxnException {
        // One bucket per level is made so that init objects run grouped by level. Within a bucket
        // the order follows HashMap iteration and is not fixed.
        ArrayList<ArrayList<InitModule>> beforePlugin = new ArrayList<ArrayList<InitModule>>();
        for (int i = 0; i < InitModule.BEFORE_PLUGIN_LEVEL_NUMBER; i++) {
            ArrayList<InitModule> initModules = new ArrayList<InitModule>();
            beforePlugin.add(initModules);
        }
        ArrayList<ArrayList<InitModule>> afterPlugin = new ArrayList<ArrayList<InitModule>>();
        for (int i = 0; i < InitModule.AFTER_PLUGIN_LEVEL_NUMBER; i++) {
            ArrayList<InitModule> initModules = new ArrayList<InitModule>();
            afterPlugin.add(initModules);
        }
        Set<Entry<String, Class<?>>> list = this.initClasses.entrySet();
        for (Entry<String, Class<?>> module : list) {
            try {
                // Any failure getting the object or its level is printed and that class joins no
                // bucket, so it is not initialised.
                InitModule init = register.getInitObject(module.getKey(), module.getValue());
                int level = init.level();
                ArrayList<InitModule> initModules;
                switch (level) {
                    case InitModule.LEVEL_BEFORE_PLUGIN_FIRST:
                    case InitModule.LEVEL_BEFORE_PLUGIN_SECOND:
                    case InitModule.LEVEL_BEFORE_PLUGIN_THIRD:
                        initModules = beforePlugin.get(level - 1);
                        initModules.add(init);
                        break;
                    case InitModule.LEVEL_AFTER_PLUGIN_FIRST:
                    case InitModule.LEVEL_AFTER_PLUGIN_SECOND:
                    case InitModule.LEVEL_AFTER_PLUGIN_THIRD:
                    case InitModule.LEVEL_AFTER_PLUGIN_FOURTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_FIFTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_SIXTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_SEVENTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_EIGHTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_NINTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_TENTH:
                        // Only the low four bits of the level choose the bucket: a level whose low
                        // nibble is 3 goes to index 2.
                        initModules = afterPlugin.get((level&0xf) - 1);
                        initModules.add(init);
                        break;
                    default:
                        // Any other level also uses its low nibble; a nibble of 0 or past the
                        // bucket count makes get throw, which the catch below swallows.
                        initModules = afterPlugin.get((level&0xf) - 1);
                        initModules.add(init);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        //执行优先级为1-3的InitPlugin
        for (int i = 0; i < InitModule.BEFORE_PLUGIN_LEVEL_NUMBER; i++) {
            ArrayList<InitModule> initModules = beforePlugin.get(i);
            for (InitModule initModule : initModules) {
                register.initModule(initModule);
            }
        }
        //开始注册插件
        list = this.plugins.entrySet();
        // Plugins are registered only after every before-plugin level has run and before
        // containerInit, so after-plugin modules can rely on registered plugins.
        for (Entry<String, Class<?>> module : list) {
            register.registerClass(module.getValue());
        }
        //初始化容器(装载配置信息等)
        if (containerInit != null) {
            containerInit.init();
        }
        //初始化扩展模块
        for (int i = 0; i < InitModule.AFTER_PLUGIN_LEVEL_NUMBER; i++) {
            ArrayList<InitModule> initModules = afterPlugin.get(i);
            for (InitModule initModule : initModules) {
                register.initModule(initModule);
            }
        }
    }

    /**
     * 卸载所有的类
     *
     * @param register ModuleRegister
     */
    protected void destroyPlugin(ModuleRegister register) {
        ArrayList<ArrayList<InitModule>> beforePlugin = new ArrayList<ArrayList<InitModule>>();
        for (int i = 0; i < InitModule.BEFORE_PLUGIN_LEVEL_NUMBER; i++) {
            ArrayList<InitModule> initModules = new ArrayList<InitModule>();
            beforePlugin.add(initModules);
        }
        ArrayList<ArrayList<InitModule>> afterPlugin = new ArrayList<ArrayList<InitModule>>();
        for (int i = 0; i < InitModule.AFTER_PLUGIN_LEVEL_NUMBER; i++) {
            ArrayList<InitModule> initModules = new ArrayList<InitModule>();
            afterPlugin.add(initModules);
        }
        Set<Entry<String, Class<?>>> list = this.initClasses.entrySet();
        for (Entry<String, Class<?>> module : list) {
            try {
                // Buckets are rebuilt by asking register for each init object again, with the same
                // level mapping and failure handling as initPlugin.
                InitModule init = register.getInitObject(module.getKey(), module.getValue());
                int level = init.level();
                ArrayList<InitModule> initModules;
                switch (level) {
                    case InitModule.LEVEL_BEFORE_PLUGIN_FIRST:
                    case InitModule.LEVEL_BEFORE_PLUGIN_SECOND:
                    case InitModule.LEVEL_BEFORE_PLUGIN_THIRD:
                        initModules = beforePlugin.get(level - 1);
                        initModules.add(init);
                        break;
                    case InitModule.LEVEL_AFTER_PLUGIN_FIRST:
                    case InitModule.LEVEL_AFTER_PLUGIN_SECOND:
                    case InitModule.LEVEL_AFTER_PLUGIN_THIRD:
                    case InitModule.LEVEL_AFTER_PLUGIN_FOURTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_FIFTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_SIXTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_SEVENTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_EIGHTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_NINTH:
                    case InitModule.LEVEL_AFTER_PLUGIN_TENTH:
                        initModules = afterPlugin.get((level&0xf) - 1);
                        initModules.add(init);
                        break;
                    default:
                        initModules = afterPlugin.get((level&0xf) - 1);
                        initModules.add(init);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        //执行优先级为10-1的InitPlugin
        for (int i = 9; i >= 0; i--) {
            ArrayList<InitModule> initModules = afterPlugin.get(i);
            for (InitModule initModule : initModules) {
                register.destroy(initModule);
            }
        }
        //开始反注册插件
        list = this.plugins.entrySet();
        // Plugins are unregistered between the two destroy passes, mirroring how registration sits
        // between the init passes.
        for (Entry<String, Class<?>> module : list) {
            register.unregisterClass(module.getKey(), module.getValue());
        }
        // Before-plugin buckets go last, from index 2 down to 0, so what initialised first is
        // destroyed last.
        for (int i = 2; i >= 0; i--) {
            ArrayList<InitModule> initModules = beforePlugin.get(i);
            for (InitModule initModule : initModules) {
                register.destroy(initModule);
            }
        }
    }

    /**
     * Destroys only init classes assignable to InitPlugin; other init classes and plugins are left
     * alone. Failures are logged at debug level and skipped.
     */
    protected void releasePlugin(ModuleRegister register) {
        Set<Entry<String, Class<?>>> list = this.initClasses.entrySet();
        for (Entry<String, Class<?>> module : list) {
            if (InitPlugin.class.isAssignableFrom(module.getValue())) {
                try {
                    InitModule init = register.getInitObject(module.getKey(), module.getValue());
                    register.destroy(init);
                } catch (Throwable e) {
                    log.debug("释放资源" + module.getKey() + "时出现异常", e);
                }
            }
        }
    }


    /**
     * Logs each init object with its 1-based priority, walking the first levelNumber buckets in
     * order.
     */
    private void debugInitModule(ArrayList<ArrayList<InitModule>> initModuless, int levelNumber, String description) {
        log.debug(description);
        for (int i = 0; i < levelNumber; i++) {
            ArrayList<InitModule> initModules = initModuless.get(i);
            for (InitModule initModule : initModules) {
                log.debug("优先级:[" + (i + 1) + "]实现类名称:[" + initModule.getClass().getName() + "]");
            }
        }
    }


    /**
     * 装载模块类
     *
     * @param className String
     * @param raw       byte[]
     * @throws TxnException
     */
    private Class<?> resolveClass(String className, byte[] raw) throws TxnException {
        // Returns null rather than throwing when a referenced class cannot be found; a formatting
        // TxnException gets the class name added and is rethrown, and any other failure is wrapped
        // in TxnErrorException.
        Class<?> clazz;
        try {
            //先格式化类文件再定义类
            raw = FormatClazz.formatClazz(raw);
            clazz = defineClass(className, raw, 0, raw.length);
        } catch (java.lang.NoClassDefFoundError e) {
            log.error("不能加载接口[" + className + "]，模块可能不能正常运行", e);
            return null;
        } catch (TxnException e) {
            log.error("格式化类文件[" + className + "]时错误");
            e.addMessage("格式化类文件[" + className + "]时错误");
            throw e;
        } catch (Throwable e) {
            log.error("加载接口[" + className + "]错误", e);
            throw new TxnErrorException("101019:加载类时错误", "加载类[" + className + "]时错误", e);
        }
        // The class is cached before it is classified, so findClass serves it even if
        // classification adds nothing.
        loadedClass.put(className, clazz);
        int mod = clazz.getModifiers();
        // Abstract classes and interfaces are never classified, so they are never registered as
        // plugins or initialised.
        if (!(Modifier.isAbstract(mod) || Modifier.isInterface(mod))) {
            checkInterface(clazz);
        }
        return clazz;
    }

    /**
     * Walks from the class up its superclasses, checking only the interfaces each level declares
     * directly; a class reaching Plugin only through a sub-interface is not matched. The first
     * match wins, in declared order, so a class implementing both Plugin and InitModule goes into
     * whichever map its implements clause names first.
     */
    private void checkInterface(Class<?> cla) {
        Class<?> clazz = cla;
        while (clazz != null) {
            Class<?>[] iface = clazz.getInterfaces();
            if (iface != null) {
                for (int ii = 0; ii < iface.length; ii++) {
                    String interfaceName = iface[ii].getName();
                    if (interfaceName.compareTo(PLUGIN_CLAZZ_NAME) == 0) {
                        plugins.put(cla.getName(), cla);
                        return;
                    } else if (interfaceName.compareTo(INIT_MODULE_CLAZZ_NAME) == 0
                            || interfaceName.compareTo(INIT_PLUGIN_CLAZZ_NAME) == 0) {
                        initClasses.put(cla.getName(), cla);
                        return;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }


    /**
     * 重载方法
     *
     * @param className String
     * @return Class
     * @throws ClassNotFoundException
     */
    @Override
    protected Class<?> findClass(String className) throws ClassNotFoundException {
        // ClassLoader.loadClass calls this only after the parent fails, so parent classes take
        // precedence over module copies.
        Class<?> clazz = loadedClass.get(className);
        if (clazz == null) {
            clazz = loadLocalClass(className);
        }
        return clazz;
    }

    /**
     * 从本地装载类
     *
     * @param className String
     * @return Class
     * @throws ClassNotFoundException
     */
    private Class<?> loadLocalClass(String className) throws ClassNotFoundException {
        // Any TxnException from defining is swallowed here and surfaces only as the
        // ClassNotFoundException below, losing the original cause.
        Class<?> clazz = null;
        ModuleDataFile data = clazzList.get(className);
        if (data != null) {
            try {
                clazz = resolveClass(className, data.getData());
            } catch (TxnException e) {
                clazz = null;
            }
        }
        if (clazz == null) {
            throw new ClassNotFoundException("没有找到类：" + className);
        }
        return clazz;
    }

    /**
     * 直接装载类
     *
     * @param className String
     * @param clazzData byte[]
     */
    public Class<?> loadClass(String className, byte[] clazzData) throws java.lang.LinkageError, ClassNotFoundException {
        // Defines raw bytes as given, without FormatClazz or checkInterface, so classes loaded
        // here never become plugins or init modules. Only ClassFormatError is turned into
        // ClassNotFoundException; other linkage errors, such as a duplicate definition, propagate.
        try {
            Class<?> clazz = loadedClass.get(className);
            if (clazz == null) {
                clazz = defineClass(className, clazzData, 0, clazzData.length);
                loadedClass.put(className, clazz);
            }
            return clazz;
        } catch (ClassFormatError e) {
            log.error("类文件[" + className + "]格式错误");
            throw new ClassNotFoundException("类文件[" + className + "]格式错误", e);
        }
    }

    /**
     * Returns the live map, not a copy; it is null once destroy has run.
     */
    public HashMap<String, Class<?>> getLoadedClass() {
        return loadedClass;
    }

    /**
     * Lets callers tell loaders apart by the increasing ID given at construction.
     */
    public long getLoaderID() {
        return LOADER_ID;
    }


}
