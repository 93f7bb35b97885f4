/*
 * Hosts the Compose MainApp and wires dependency injection by hand. A lazily created
 * ActivityComponentManager injects the lateinit fields from a context-available listener, and that
 * listener fires inside super.onCreate, which is reached through injectDependencies. The
 * SavedStateHandleHolder taken there is cleared in releaseHolder during onDestroy. Push intents
 * carrying a message_json extra are handed to NotificationViewModel from both onCreate and
 * onNewIntent. Legacy activity results go to LoginViewModel's callbackManager, and the activity
 * registers itself as the SessionManager's activityContext while alive.
 */
package com.fenvedor.autopartsmall

import app.account.LoginViewModel
import app.account.NotificationViewModel
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.privacy.MainActivityInjector
import app.glue.MultiCallback
import app.inquiry.flow.SearchHistoryStore
import kotlinx.coroutines.launch
import navigation.Navigator
import state.SessionManager

class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * This field and the two below are filled by injectMainActivity, so onCreate must call
     * injectDependencies before reading any of them.
     */
    lateinit var navigator: Navigator
    lateinit var historyStore: SearchHistoryStore
    lateinit var appState: SessionManager
    val tag = "MainActivity"
    val activityLauncher: ActivityResultLauncher<Intent>
    private val messageViewModel by viewModels<NotificationViewModel>()


    init {
        // Registration happens during construction because result launchers must be registered
        // before the activity reaches STARTED.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(1, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before injectDependencies runs super.onCreate, the order
        // the splash library requires.
        val splashScreen = installSplashScreen()
        injectDependencies(savedInstanceState)
        //设置导航栏和状态栏的颜色以及是否为亮色
        enableEdgeToEdge()
        //推送
        handleIntent(getIntent())
        appState.activityContext = this

        lifecycleScope.launch { appState.initializeFacebookEvents() }
        //FB 埋点
        FacebookSdk.sdkInitialize(getApplicationContext())
        AppEventsLogger.activateApp(application)
        setContent {
            MainApp(this@MainActivity)
        }
        // A condition that is always false lets the splash screen go as soon as the first frame is
        // drawn.
        splashScreen.setKeepOnScreenCondition { false }
    }


    override fun onDestroy() {
        releaseHolder()
        // The reference is cleared only if it still points here, so a newer instance that has
        // already registered keeps its reference.
        if (appState.activityContext == this) {
            appState.activityContext = null
        }
    }


    /**
     * Push notifications that arrive while the activity already exists come in here instead of
     * through onCreate.
     */
    override fun onNewIntent(intent: Intent ) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    var savedStateHolder: SavedStateHandleHolder? = null
    @Volatile
    var generatedComponentManager: ActivityComponentManager? = null
    val lock = Any()
    /**
     * The flag stops injection from running more than once if the context-available callback fires
     * again.
     */
    var flag:Boolean = false

    init {
        // 上下文可用时注入依赖
        addOnContextAvailableListener {
            if (!flag) {
                flag = true
                (generatedComponent() as MainActivityInjector).injectMainActivity(this)
            }
        }
    }

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking, with the field marked volatile, ensures that concurrent callers
        // share one manager.
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = getComponentManager().savedStateHandleHolder
        savedStateHolder = holder
        // An invalid holder is given the activity's default creation extras before any view model
        // reads them.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Wrapping the base factory lets the viewModels delegates below create view models through the
     * component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
     get(){
         val base = super.defaultViewModelProviderFactory
         return DefaultViewModelFactories.getActivityFactory(this, base)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val loginViewModel = tracker
        Log.d("FacebookLogin", "requestCode:$requestCode,resultCode:$resultCode,data:$data")
        loginViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }
    fun releaseHolder() {
        // The platform onDestroy is reached only through here, because the overridden onDestroy
        // does not call super directly.
        super.onDestroy()
        savedStateHolder?.clear()
    }
    /**
     * The lazy delegate creates the view model on first access in onActivityResult, so it being
     * declared below that method does not matter.
     */
    private val tracker by viewModels<LoginViewModel>()


    fun handleIntent(intent: Intent?) {
        val message = tag
        // Any throwable, including one from the toast or the view model, is caught and printed, so
        // a malformed intent cannot crash onCreate or onNewIntent.
        try {
            Toast.makeText(this,message, Toast.LENGTH_SHORT).show()
            val notificationMessage = intent?.getStringExtra("message_json")
            if (notificationMessage != null) {
                val text = " [$message] " + "notificationMessage:".plus(notificationMessage)
                Log.d("ENGAGELAB-PRIVATES-APP", text)
                // 推送
                val viewModel = messageViewModel
                // nxSetting runs in the view model's scope, so it can outlive this call.
                viewModel.viewModelScope.launch {
                    viewModel.nxSetting(notificationMessage)
                }
            }
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }
}
