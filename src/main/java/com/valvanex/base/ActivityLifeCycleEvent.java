package com.valvanex.base;

/**
 *
 * Activity生命周期的枚举
 */


public enum ActivityLifeCycleEvent {

    /**
     * 被创建
     */
    CREATE,

    /**
     * 被启动
     */
    START,

    /**
     * 已经获取焦点
     */
    RESUME,

    /**
     * 暂停运行
     */
    PAUSE,

    /**
     *停止运行
     */
    STOP,
    /**
     * 被销毁
     */
    DESTROY,
    /**
     * RESTART is declared after DESTROY, so the ordinal order of these values does not follow the
     * real lifecycle sequence.
     */
    RESTART
}
