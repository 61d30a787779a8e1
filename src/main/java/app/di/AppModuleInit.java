/*
 * Fills a Koin Module with the app's shared objects: twenty-five singleton definitions and one
 * factory, all tied to the root scope. Each definition pairs a Kotlin class with the lambda that
 * builds it, and the four Firestore collection references also carry a string qualifier.
 * Singletons pass through saveSingle and the factory through saveFactory, and both index the
 * wrapped definition on the module by type and qualifier. When the module was created with
 * createdAtStart set, each singleton is also put in the module's eager set, so Koin builds it at
 * startup instead of on first lookup.
 */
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
import com.google.firebase.firestore.CollectionReference;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashSet;

/**
 * Holds no state, so the single INSTANCE can be applied to any module; its invoke changes only the
 * module it is given.
 */
public final class AppModuleInit extends Lambda<Unit> implements Function1<Module, Unit> {

    public static final AppModuleInit INSTANCE = new AppModuleInit();

    public AppModuleInit() {
        super(1);
    }

    @Override
    public final Unit invoke(Module $this$module) {
        // Throws if no module is passed, before any definition is created.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        // definition kind 1 declares a single, kind 2 a factory
        FirestoreDefinition firestoreDefinition = FirestoreDefinition.INSTANCE;
        // Every definition below is tied to Koin's root scope rather than to a custom scope, so a
        // plain get on the container's scope finds it.
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The BeanDefinition arguments are scope qualifier, primary class, optional qualifier,
        // builder lambda, kind and secondary types. The empty list means the object is found only
        // under its primary class, never under an interface it implements.
        SingleInstanceFactory rootDef = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, firestoreDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        // One eager set and one reading of the flag serve every singleton below.
        HashSet eagerInstances = $this$module.getEagerInstances();
        boolean createdAtStart = $this$module.get_createdAtStart();
        // With createdAtStart false, as AppModule creates the module, this branch is skipped for
        // every definition and each singleton is built on its first lookup.
        if (createdAtStart) {
            eagerInstances.add(rootDef);
        }
        // Bound to GoogleSignInOptions, which SignInDefinition resolves without a qualifier.
        GoogleSignInDefinition googleSignInDefinition = GoogleSignInDefinition.INSTANCE;
        SingleInstanceFactory rootDef2 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GoogleSignInOptions.class), null, googleSignInDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef2);
        }
        // Keyed by FirebaseAuth. AuthRepositoryDefinition and SignInDefinition receive whatever
        // this lambda returns, because lookups go by the registered class.
        MessagingDefinition messagingDefinition = MessagingDefinition.INSTANCE;
        SingleInstanceFactory rootDef3 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, messagingDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef3);
        }
        String str2 = "users";
        // The four CollectionReference singletons differ only in their StringQualifier, which is
        // part of the index key. A lookup must pass an equal qualifier, because get with no
        // qualifier matches none of them.
        StringQualifier usersQualifier = new StringQualifier(str2);
        FeedItem feedItem = FeedItem.INSTANCE;
        SingleInstanceFactory beanDefinition = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CollectionReference.class), usersQualifier, feedItem, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition);
        }
        String str3 = "posts";
        // PostRepositoryDefinition looks this up with a separate StringQualifier built from
        // "posts". StringQualifier compares by its text, so the two instances match.
        StringQualifier postsQualifier = new StringQualifier(str3);
        PostsCollectionDefinition postsCollectionDefinition = PostsCollectionDefinition.INSTANCE;
        SingleInstanceFactory rootDef4 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CollectionReference.class), postsQualifier, postsCollectionDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef4);
        }
        String str4 = "quarantine";
        // PostRepositoryDefinition resolves this collection for the second constructor argument of
        // PostsDatabaseManager.
        StringQualifier quarantineQualifier = new StringQualifier(str4);
        QuarantineCollectionDefinition quarantineCollectionDefinition = QuarantineCollectionDefinition.INSTANCE;
        SingleInstanceFactory rootDef5 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CollectionReference.class), quarantineQualifier, quarantineCollectionDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef5);
        }
        String str5 = "ads";
        // PostRepositoryDefinition resolves this collection for the third constructor argument of
        // PostsDatabaseManager.
        StringQualifier adsQualifier = new StringQualifier(str5);
        AdsCollectionDefinition adsCollectionDefinition = AdsCollectionDefinition.INSTANCE;
        SingleInstanceFactory rootDef6 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CollectionReference.class), adsQualifier, adsCollectionDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(rootDef6);
        }

        // Unqualified FirebaseAnalytics singleton, which AnalyticsDefinition wraps in the tracker.
        FirebaseAnalyticsDefinition firebaseAnalyticsDefinition = FirebaseAnalyticsDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition2 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, firebaseAnalyticsDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition2);
        }

        // One shared UsersDatabaseManager serves SignInManager, PostRepository and every view
        // model definition that asks for it.
        UsersDatabaseManagerDefinition usersDatabaseManagerDefinition = UsersDatabaseManagerDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition3 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, usersDatabaseManagerDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition3);
        }

        // SignInDefinition needs GoogleSignInOptions, FirebaseAuth, UsersDatabaseManager and
        // UsersSession. Koin resolves them when the SignInManager is first requested, not here, so
        // declaring UsersSession further down works.
        SignInDefinition signInDefinition = SignInDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition4 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SignInManager.class), null, signInDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition4);
        }

        // AuthHolder wraps the FirebaseAuth singleton and is in turn the only input of
        // OptionMenuManager.
        AuthRepositoryDefinition authRepositoryDefinition = AuthRepositoryDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition5 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthHolder.class), null, authRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition5);
        }

        // ImageScaler needs the Android Context registered with Koin. Its builder turns a failed
        // Context lookup into MissingAndroidContextException, and MediaStorageManager inherits
        // that dependency.
        DataSourceDefinition dataSourceDefinition = DataSourceDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition6 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ImageScaler.class), null, dataSourceDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition6);
        }

        // MediaStorageManager is built from ImageScaler and shared by PostRepository,
        // FeedViewModel, SearchViewModel, FollowersViewModel and AccountEditViewModel.
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition7 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, apiServiceDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition7);
        }

        // PostsDatabaseManager resolves the posts, quarantine and ads collections declared above
        // by their qualifiers.
        PostRepositoryDefinition postRepositoryDefinition = PostRepositoryDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition8 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, postRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition8);
        }

        // Keyed by OptionMenuManager and built from AuthHolder.
        SessionManagerDefinition sessionManagerDefinition = SessionManagerDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition9 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, sessionManagerDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition9);
        }

        // RemoteConfigHolder is built with no dependencies.
        LocalCacheDefinition localCacheDefinition = LocalCacheDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition10 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RemoteConfigHolder.class), null, localCacheDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition10);
        }

        // Keyed by PermissionDeniedDialog and built with no dependencies. As a singleton, the one
        // instance is shared by AccountSettingsViewModel and NewPostViewModel.
        FeedRepositoryDefinition feedRepositoryDefinition = FeedRepositoryDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition11 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PermissionDeniedDialog.class), null, feedRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition11);
        }

        // AnalyticsTracker depends only on the FirebaseAnalytics singleton.
        AnalyticsDefinition analyticsDefinition = AnalyticsDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition12 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, analyticsDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition12);
        }

        // PostRepository combines MediaStorageManager, PostsDatabaseManager, UsersDatabaseManager
        // and CloudFunctionsClient, the last of which is declared just below.
        DataCoordinatorDefinition dataCoordinatorDefinition = DataCoordinatorDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition13 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(PostRepository.class), null, dataCoordinatorDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition13);
        }

        // CloudFunctionsClient singleton, needed by PostRepository.
        StateDefinition stateDefinition = StateDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition14 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CloudFunctionsClient.class), null, stateDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition14);
        }

        // UsersDatabaseHolder singleton, resolved when AccountSettingsViewModel and FeedViewModel
        // are built.
        ApiDefinition apiDefinition = ApiDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition15 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UsersDatabaseHolder.class), null, apiDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition15);
        }

        // ApplicationResources singleton, used by FeedViewModel.
        ApplicationDefinition applicationDefinition = ApplicationDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition16 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ApplicationResources.class), null, applicationDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition16);
        }

        // UsersSession singleton, shared by SignInManager and by the feed, new-post, paged-ids,
        // search and followers view models.
        AuthDefinition authDefinition = AuthDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition17 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UsersSession.class), null, authDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition17);
        }

        // MediaStorage singleton, shared by SavingViewModel and ImageSavingViewModel.
        ConfigDefinition configDefinition = ConfigDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition18 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MediaStorage.class), null, configDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition18);
        }

        // GridOfPostsManager is the one factory, so every lookup builds a new instance and each
        // PagedIdsViewModel gets its own. Its result is not kept, because the eager set holds only
        // SingleInstanceFactory entries.
        ServiceDefinition serviceDefinition = ServiceDefinition.INSTANCE;
        saveFactory(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GridOfPostsManager.class), null, serviceDefinition, Kind.Factory, CollectionsKt.emptyList()), $this$module);

        // AccountManager singleton, the last input of AccountSettingsViewModel.
        UseCaseDefinition useCaseDefinition = UseCaseDefinition.INSTANCE;
        SingleInstanceFactory beanDefinition20 = saveSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AccountManager.class), null, useCaseDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            eagerInstances.add(beanDefinition20);
        }
        // Unit.INSTANCE satisfies Function1's return type. The real result is the module, which
        // has been changed in place.
        return Unit.INSTANCE;
    }

    // What Koin's inline single {} does: wrap the definition in a SingleInstanceFactory and index it
    private static SingleInstanceFactory saveSingle(BeanDefinition definition, Module module) {
        // SingleInstanceFactory creates the object on its first get and returns that same object
        // afterwards.
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        // Registers the factory under a key built from the primary class, the qualifier and the
        // scope qualifier, which is how Scope.get finds it later.
        module.indexPrimaryType(factory);
        return factory;
    }

    // What Koin's inline factory {} does: a new instance on each lookup
    private static FactoryInstanceFactory saveFactory(BeanDefinition definition, Module module) {
        // FactoryInstanceFactory keeps no instance, so each get runs the builder lambda again.
        FactoryInstanceFactory factory = new FactoryInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }
}
