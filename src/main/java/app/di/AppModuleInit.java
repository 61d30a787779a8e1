package app.di;

import app.callbacks.PostRepository;
import app.callbacks.UsersSession;
import app.core.ApplicationResources;
import app.core.ImageScaler;
import app.home.MediaStorageManager;
import app.home.RemoteConfigHolder;
import app.posts.AccountManager;
import app.posts.AnalyticsTracker;
import app.posts.AuthHolder;
import app.posts.CloudFunctionsClient;
import app.posts.GridOfPostsManager;
import app.posts.MediaStorage;
import app.posts.OptionMenuManager;
import app.posts.PermissionDeniedDialog;
import app.posts.PostsDatabaseManager;
import app.posts.SignInManager;
import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import aa.DefinitionSupport;
import i9.FirestoreCollection;
import kd.Unit;
import kf.BeanDefinition;
import mf.SingleInstanceFactory;
import of.Module;
import qf.StringQualifier;
import rf.ScopeRegistry;
import vd.Function1;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

import java.util.HashSet;

/**
 * Fills a module with the app's bindings: twenty-five singles and one factory, all declared
 * against the root scope qualifier.
 */
public final class AppModuleInit extends Lambda implements Function1<Module, Unit> {

    public static final AppModuleInit INSTANCE = new AppModuleInit();

    public AppModuleInit() {
        super(1);
    }

    /**
     * Returns Unit; every binding is written into the given module as a side effect.
     */
    @Override
    public final Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        // definition kind 1 declares a single, kind 2 a factory
        FirestoreDefinition firestoreDefinition = FirestoreDefinition.INSTANCE;
        // Every binding below uses this same root scope qualifier.
        StringQualifier rootQualifier = ScopeRegistry.rootScopeQualifier;
        SingleInstanceFactory rootDef = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, firestoreDefinition, 1), $this$module);
        // The eager flag is read once here. Each single is added to the eager set only when the
        // module carries that flag, and the same rule repeats for every single below.
        HashSet eagerInstances = $this$module.eagerInstances;
        boolean createdAtStart = $this$module._createdAtStart;
        if (createdAtStart) {
            eagerInstances.add(rootDef);
        }
        GoogleSignInDefinition googleSignInDefinition = GoogleSignInDefinition.INSTANCE;
        SingleInstanceFactory rootDef2 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GoogleSignInOptions.class), null, googleSignInDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef2);
        }
        MessagingDefinition messagingDefinition = MessagingDefinition.INSTANCE;
        // The FirebaseAuth binding is produced by MessagingDefinition. AuthHolder, SignInManager
        // and every other FirebaseAuth lookup receive this one instance.
        SingleInstanceFactory rootDef3 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, messagingDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef3);
        }
        // Four FirestoreCollection singles share one type and differ only by qualifier string.
        // Lookups must pass the same string to get the intended collection.
        String str2 = "users";
        StringQualifier usersQualifier = new StringQualifier(str2);
        FeedItem feedItem = FeedItem.INSTANCE;
        SingleInstanceFactory beanDefinition = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), usersQualifier, feedItem, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition);
        }
        String str3 = "posts";
        StringQualifier postsQualifier = new StringQualifier(str3);
        PostsCollectionDefinition postsCollectionDefinition = PostsCollectionDefinition.INSTANCE;
        // PostsDatabaseManager needs "posts", "quarantine" and "ads". Removing or renaming one of
        // them makes its lookup fail.
        SingleInstanceFactory rootDef4 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), postsQualifier, postsCollectionDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef4);
        }
        String str4 = "quarantine";
        StringQualifier quarantineQualifier = new StringQualifier(str4);
        QuarantineCollectionDefinition quarantineCollectionDefinition = QuarantineCollectionDefinition.INSTANCE;
        SingleInstanceFactory rootDef5 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), quarantineQualifier, quarantineCollectionDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef5);
        }
        String str5 = "ads";
        StringQualifier adsQualifier = new StringQualifier(str5);
        AdsCollectionDefinition adsCollectionDefinition = AdsCollectionDefinition.INSTANCE;
        SingleInstanceFactory rootDef6 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirestoreCollection.class), adsQualifier, adsCollectionDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef6);
        }

        FirebaseAnalyticsDefinition firebaseAnalyticsDefinition = FirebaseAnalyticsDefinition.INSTANCE;
        // AnalyticsTracker takes this FirebaseAnalytics single, so both share one analytics
        // instance.
        SingleInstanceFactory beanDefinition2 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, firebaseAnalyticsDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition2);
        }

        UsersDatabaseManagerDefinition usersDatabaseManagerDefinition = UsersDatabaseManagerDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition3 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, usersDatabaseManagerDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition3);
        }

        // SignInManager resolves GoogleSignInOptions, FirebaseAuth, UsersDatabaseManager and
        // UsersSession when it is first created. All four are singles declared in this module.
        SignInDefinition signInDefinition = SignInDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition4 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SignInManager.class), null, signInDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition4);
        }

        AuthRepositoryDefinition authRepositoryDefinition = AuthRepositoryDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition5 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthHolder.class), null, authRepositoryDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition5);
        }

        // ImageScaler needs an Android Context from the scope. It can only be created once a
        // Context is resolvable, and so can anything built on it: MediaStorageManager,
        // PostRepository and the view models using them.
        DataSourceDefinition dataSourceDefinition = DataSourceDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition6 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ImageScaler.class), null, dataSourceDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition6);
        }

        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition7 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, apiServiceDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition7);
        }

        PostRepositoryDefinition postRepositoryDefinition = PostRepositoryDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition8 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, postRepositoryDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition8);
        }

        // OptionMenuManager is built by SessionManagerDefinition from AuthHolder, which in turn
        // wraps FirebaseAuth.
        SessionManagerDefinition sessionManagerDefinition = SessionManagerDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition9 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, sessionManagerDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition9);
        }

        LocalCacheDefinition localCacheDefinition = LocalCacheDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition10 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RemoteConfigHolder.class), null, localCacheDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition10);
        }

        FeedRepositoryDefinition feedRepositoryDefinition = FeedRepositoryDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition11 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PermissionDeniedDialog.class), null, feedRepositoryDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition11);
        }

        AnalyticsDefinition analyticsDefinition = AnalyticsDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition12 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, analyticsDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition12);
        }

        DataCoordinatorDefinition dataCoordinatorDefinition = DataCoordinatorDefinition.INSTANCE;
        // PostRepository pulls MediaStorageManager, PostsDatabaseManager, UsersDatabaseManager and
        // CloudFunctionsClient, all registered as singles here.
        SingleInstanceFactory beanDefinition13 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PostRepository.class), null, dataCoordinatorDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition13);
        }

        StateDefinition stateDefinition = StateDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition14 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CloudFunctionsClient.class), null, stateDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition14);
        }

        ApiDefinition apiDefinition = ApiDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition15 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UsersDatabaseHolder.class), null, apiDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition15);
        }

        ApplicationDefinition applicationDefinition = ApplicationDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition16 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ApplicationResources.class), null, applicationDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition16);
        }

        AuthDefinition authDefinition = AuthDefinition.INSTANCE;
        // UsersSession is a single, so SignInManager and every view model that takes it share one
        // session object.
        SingleInstanceFactory beanDefinition17 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UsersSession.class), null, authDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition17);
        }

        ConfigDefinition configDefinition = ConfigDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition18 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MediaStorage.class), null, configDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition18);
        }

        // This is the only factory: every lookup of GridOfPostsManager builds a new instance. It
        // is never placed in the eager set, whatever the flag says.
        ServiceDefinition serviceDefinition = ServiceDefinition.INSTANCE;
        DefinitionSupport.saveFactory(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GridOfPostsManager.class), null, serviceDefinition, 2), $this$module);

        UseCaseDefinition useCaseDefinition = UseCaseDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition20 = DefinitionSupport.saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AccountManager.class), null, useCaseDefinition, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition20);
        }
        return Unit.INSTANCE;
    }
}
