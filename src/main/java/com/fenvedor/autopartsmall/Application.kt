/*
 * Sets up the application process: it owns a Hilt-style component manager whose lazily built
 * AppComponent supplies the SessionManager. onCreate runs initAppState first, so appState is set
 * before it is used. It then picks the toast style from the night-mode bit, plants debug logging,
 * initializes MMKV and starts the cached-profile load. It also initializes push channels in the
 * main or push process only, then calls AppStartup. Const.mode and the toast style are refreshed
 * in onConfigurationChanged with the same night-mode check.
 */
package com.fenvedor.autopartsmall

import android.content.res.Configuration
import android.os.Bundle
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.hjq.toast.style.WhiteToastStyle
import com.tencent.mmkv.MMKV
import config.Const
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import app.privacy.ApplicationInjector
import kotlinx.coroutines.launch
import process.ProcessUtils
import push.PushBusiness
import startup.AppStartup
import state.SessionManager
import app.storage.MmkvStore
import timber.log.Timber

class Application: android.app.Application(), GeneratedComponentManager<Any> {
    val componentManager: ApplicationComponentManager
    var appStateInitialized = false
    lateinit var appState: SessionManager
    init {
        // The lambda builds the AppComponent with this application as its context module;
        // generatedComponent and initAppState both obtain it through the manager.
        componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }
    }

    fun initAppState() {
        // The flag keeps the component lookup to a single run, but super.onCreate below is still
        // reached on every call.
        if (!appStateInitialized) {
            appStateInitialized = true
            val appComponent = (componentManager.generatedComponent() as ApplicationInjector) as AppComponent
            appState = appComponent.appStateProvider.get() as SessionManager
        }
        // onCreate does not call super itself, so the platform Application.onCreate is reached
        // only through here.
        super.onCreate()

    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 跟随系统深色模式切换吐司样式
        if (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            Const.mode = true
            Toaster.setStyle(WhiteToastStyle())
        } else {
            Const.mode = false
            Toaster.setStyle(BlackToastStyle())
        }
    }

    override fun onCreate() {
        initAppState()
        // 初始化黑白样式 深色模式下跟随系统
        Const.mode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        Toaster.init(
            this,
            if (Const.mode) WhiteToastStyle() else BlackToastStyle()
        )

        //日志支持
        Timber.plant(Timber.DebugTree())
        // 初始化 MMKV，根目录不可为空
        val mmkvRootDir = MMKV.initialize(this)
        // Setting the flag right after MMKV.initialize tells MmkvStore that storage is usable, and
        // the unchecked cast below throws if no root directory came back.
        MmkvStore.initialized = true
        mmkvRootDir!!
        val state = appState
        // The profile load runs in the session scope, so onCreate returns without waiting for it.
        state.appScope.launch {
             state.loadCachedProfileOrFetch()
        }
        if (ProcessUtils.isMainProcess(applicationContext) || ProcessUtils.isThePushProcess(applicationContext)) {
            val bundle = Bundle()
            bundle.putBoolean("config_debug_mode", true)
            PushBusiness.initializePushChannels2(this,2234,bundle)
            ProcessUtils.isDebugTestChannel = true
        }
        AppStartup.news(this)
    }
}
