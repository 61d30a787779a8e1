package app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import assertions.Assert;

import auth.FactorInfo;

import buffers.ByteBuffers;

import bytes.BytesResult;

import cache.Entry;

import collections.CollectionOps;

import com.google.android.gms.internal.firebase_auth_api.EnrollmentRecord;
import com.google.firebase.auth.FirebaseAuth;

import common.Checks;

import components.Container;
import components.Factory;

import compress.CompressionSpec;
import compress.SizeLimit;

import encoders.ValueContext;

import engine.ResourceHandle;

import fallback.FallbackDataSource;

import functions.UnaryCallback;

import gif.GifImage;

import http.CookieStore;
import http.RequestUrl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import linkcheck.ParamsValidator;

import links.LinkBuilder;
import links.LinkService;

import lists.ListTools;

import load.DataEncoder;
import load.LoadOptions;

import loader.LoaderFactory;
import loader.LoaderService;

import local.CollectionFactory;

import manager.LifecycleHook;

import model.DocumentPath;
import model.SegmentedPath;

import platform.Provider;

import ranges.IndexRange;

import regex.MatchItem;
import regex.TextPattern;

import sequences.SequenceOps;

import shape.PathBuilder;

import source.DataSource;
import source.PrimaryDataSource;

import sync.Marker;

import tasks.BackgroundTask;

import threads.NamedThreadFactory;

import transcode.Transcoder;

import validation.AccountViewModelBase;

public class CoreHelper implements TimeSource, CookieStore, BackgroundTask, DataEncoder, Transcoder, LifecycleHook,
                                CollectionFactory, ValueContext, Factory {

        public static Entry cachedEntry;
        public static volatile LoaderService loader;
        private static Field viewFlagsField;
        private static boolean viewFlagsFetched;
        public static final CoreHelper INSTANCE = new CoreHelper();
        public static final Marker NO_OWNER = new Marker("NO_OWNER", 6, 0);
        public static final CoreHelper DEFAULT = new CoreHelper();
        public static final CoreHelper LOCK = new CoreHelper();
        public static final int[] COORDINATOR_LAYOUT_ATTRS = {com.quavotor.whabe.R.attr.keylines,
                com.quavotor.whabe.R.attr.statusBarBackground};
        public static final int[] COORDINATOR_LAYOUT_CHILD_ATTRS = {android.R.attr.layout_gravity,
                com.quavotor.whabe.R.attr.layout_anchor, com.quavotor.whabe.R.attr.layout_anchorGravity,
                com.quavotor.whabe.R.attr.layout_behavior, com.quavotor.whabe.R.attr.layout_dodgeInsetEdges,
                com.quavotor.whabe.R.attr.layout_insetEdge, com.quavotor.whabe.R.attr.layout_keyline};
        public static final CoreHelper NO_OP = new CoreHelper();
        // Color-space conversion matrices and the D65 white point.
        public static final float[][] XYZ_TO_CONE_RESPONSE = {{0.401288F, 0.650173F, -0.051461F},
                {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
        public static final float[][] CONE_RESPONSE_TO_XYZ = {{1.8620678F, -1.0112547F, 0.14918678F},
                {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
        public static final float[] WHITE_POINT_D65 = {95.047F, 100.0F, 108.883F};
        public static final float[][] SRGB_TO_XYZ = {{0.41233894F, 0.35762063F, 0.18051042F},
                {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
        public static final int[] LINK_COLOR_ATTRS = {com.quavotor.whabe.R.attr.defaultLinkColor,
                com.quavotor.whabe.R.attr.defaultTextColorOfHighlightedLink};

        public CoreHelper() {}

        public CoreHelper(int first) {}

        public CoreHelper(int first, int second) {}

        public static Object invoke(Object target, Method method, Object... args) {
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }

        // Converts an 8-bit sRGB channel to its linear value scaled to 0..100.
        public static float linearize(int channel) {
            float normalized = channel / 255.0F;
            return (normalized <= 0.04045F ? normalized / 12.92F
                    : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
        }

        public static final int localizedCategory(String s) {
            Log.e("localizedCategory", s);
            return "Fashion & Accessories".equals(s) ? com.quavotor.whabe.R.string.fashion
                    : "Animals & Nature".equals(s) ? com.quavotor.whabe.R.string.nature
                    : "Vehicles & Transportation".equals(s) ? com.quavotor.whabe.R.string.vehicles
                    : "Technology & Gadgets".equals(s) ? com.quavotor.whabe.R.string.technology
                    : "Body, Beauty & Personal Care".equals(s) ? com.quavotor.whabe.R.string.beauty
                    : "Food & Drinks".equals(s) ? com.quavotor.whabe.R.string.food
                    : "Home & Interior Design".equals(s) ? com.quavotor.whabe.R.string.home
                    : "Art, Design & Visuals".equals(s) ? com.quavotor.whabe.R.string.art
                    : "Sports & Recreation".equals(s) ? com.quavotor.whabe.R.string.sport
                    : "Music & Entertainment".equals(s) ? com.quavotor.whabe.R.string.music
                    : "Travel & Outdoors".equals(s) ? com.quavotor.whabe.R.string.travel
                    : "Business, Finance & Office".equals(s) ? com.quavotor.whabe.R.string.business
                    : "Apparel and Accessories".equals(s) ? com.quavotor.whabe.R.string.apparel
                    : "Beauty and Personal Care".equals(s) ? com.quavotor.whabe.R.string.personal_care
                    : "Food and Beverage".equals(s) ? com.quavotor.whabe.R.string.beverage
                    : "Animals and Pets".equals(s) ? com.quavotor.whabe.R.string.pets
                    : "Buildings and Architecture".equals(s) ? com.quavotor.whabe.R.string.buildings : 0;
        }

        public static ThreadPoolExecutor createIidExecutor() {
            return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                    new NamedThreadFactory("firebase-iid-executor"));
        }

        // Drops leading, trailing and repeated slashes.
        public static String normalizePath(String path) {
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
                return path;
            }
            StringBuilder builder = new StringBuilder();
            for (String part : path.split("/", -1)) {
                if (!TextUtils.isEmpty(part)) {
                    if (builder.length() > 0) {
                        builder.append("/");
                    }
                    builder.append(part);
                }
            }
            return builder.toString();
        }

        public static final boolean permitsRequestBody(String method) {
            return !"GET".equals(method) && !"HEAD".equals(method);
        }

        // Removes every ${...} placeholder from the text.
        public static final String stripPlaceholders(String s) {
            for (MatchItem match : (List<MatchItem>) CollectionOps.copyOf(ListTools.reorder(SequenceOps.toList(
                    TextPattern.findAll(new TextPattern("\\$\\{[A-Za-z0-9_.]+\\}"), s.subSequence(0, s.length())))))) {
                IndexRange range = match.range();
                int start = range.first;
                int end = range.last + 1;
                if (end < start) {
                    throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                }
                CharSequence sequence;
                if (end == start) {
                    sequence = s.subSequence(0, s.length());
                } else {
                    StringBuilder builder = new StringBuilder(s.length() - (end - start));
                    builder.append(s, 0, start);
                    builder.append(s, end, s.length());
                    sequence = builder;
                }
                s = sequence.toString();
            }
            return s;
        }

        public static final String withFontColor(String s, int color) {
            return "<font color=" + color + ">" + s + " </font>";
        }

        public static void size(CompressionSpec spec, long maxSize) {
            SizeLimit limit = new SizeLimit(maxSize, 10, 10);
            spec.constraints.add(limit);
        }

        // Relative luminance Y for a lightness L* of 50.
        public static float midGrayY() {
            return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
        }

        public static final boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        public static ArrayList toFactorInfos(List records) {
            if (records != null && !records.isEmpty()) {
                ArrayList infos = new ArrayList<>();
                for (EnrollmentRecord record : (List<EnrollmentRecord>) records) {
                    FactorInfo info;
                    if (record == null || TextUtils.isEmpty(record.id)) {
                        info = null;
                    } else {
                        String label = record.label;
                        String detail = record.info;
                        long timestamp = record.timestamp;
                        String id = record.id;
                        AccountViewModelBase.checkNotEmpty(id);
                        info = new FactorInfo(timestamp, label, detail, id);
                    }
                    if (info != null) {
                        infos.add(info);
                    }
                }
                return infos;
            }
            return new ArrayList<>();
        }

        public static void checkArgument(boolean condition) {
            if (!condition) {
                throw new IllegalArgumentException();
            }
        }

        public static void checkArgumentFormat(boolean condition, String format, Object... args) {
            if (!condition) {
                throw new IllegalArgumentException(String.format(format, args));
            }
        }

        public static void checkNotNull(Object value, String message) {
            if (value == null) {
                throw new NullPointerException(message);
            }
        }

        public static DataSource createSource() {
            if (PrimaryDataSource.instance == null) {
                return new PrimaryDataSource();
            }
            return new FallbackDataSource(4);
        }

        // Segments are terminated by \u0001\u0001; \u0001\u0010 stands for NUL and \u0001\u0011 for \u0001.
        public static DocumentPath decodeResourcePath(String path) {
            int length = path.length();
            Assert.hardAssert(length >= 2, "Invalid path \"%s\"", path);
            List list;
            if (length == 2) {
                Assert.hardAssert(path.charAt(0) == '\u0001' && path.charAt(1) == '\u0001',
                        "Non-empty path \"%s\" had length 2", path);
                list = Collections.emptyList();
            } else {
                int lastSeparator = path.length() - 2;
                ArrayList segments = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                int separator;
                for (int start = 0; start < length; start = separator + 2) {
                    separator = path.indexOf(1, start);
                    if (separator < 0 || separator > lastSeparator) {
                        throw new IllegalArgumentException(Checks.concat("Invalid encoded resource path: \"", path, "\""));
                    }
                    int next = separator + 1;
                    char marker = path.charAt(next);
                    if (marker != '\u0001') {
                        if (marker != '\u0010') {
                            if (marker != '\u0011') {
                                throw new IllegalArgumentException(
                                        Checks.concat("Invalid encoded resource path: \"", path, "\""));
                            }
                            builder.append(path.substring(start, next));
                        } else {
                            builder.append(path.substring(start, separator));
                            builder.append('\0');
                        }
                    } else {
                        String segment = path.substring(start, separator);
                        if (builder.length() != 0) {
                            builder.append(segment);
                            segment = builder.toString();
                            builder.setLength(0);
                        }
                        segments.add(segment);
                    }
                }
                list = segments;
            }
            DocumentPath empty = DocumentPath.EMPTY;
            return list.isEmpty() ? DocumentPath.EMPTY : new DocumentPath(list);
        }

        public static final void dynamicLink(LinkService service, UnaryCallback builderAction) {
            LinkBuilder builder = LinkService.getInstance().createLink();
            builderAction.invoke(builder);
            ParamsValidator.validate(builder.params);
        }

        public static String encodePath(SegmentedPath path) {
            StringBuilder builder = new StringBuilder();
            int length = path.length();
            for (int i = 0; i < length; i++) {
                if (builder.length() > 0) {
                    builder.append('\u0001');
                    builder.append('\u0001');
                }
                String segment = path.getSegment(i);
                int segmentLength = segment.length();
                for (int j = 0; j < segmentLength; j++) {
                    char c = segment.charAt(j);
                    if (c != '\0') {
                        if (c == '\u0001') {
                            builder.append('\u0001');
                            c = '\u0011';
                        }
                    } else {
                        builder.append('\u0001');
                        c = '\u0010';
                    }
                    builder.append(c);
                }
            }
            return builder.append('\u0001').append('\u0001').toString();
        }

        public static final Spanned parseHtml(String s) {
            Spanned spanned = Html.fromHtml(s, 0);
            return spanned;
        }

        public static final FirebaseAuth firebaseAuth() {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            return instance;
        }

        public static int hashSet(Set set) {
            int hash = 0;
            for (Object element : set) {
                hash = ~~(hash + (element != null ? element.hashCode() : 0));
            }
            return hash;
        }

        public static final LoaderService getLoader(Context context) {
            LoaderService loader = CoreHelper.loader;
            if (loader == null) {
                synchronized (LOCK) {
                    loader = CoreHelper.loader;
                    if (loader == null) {
                        Context applicationContext = context.getApplicationContext();
                        LoaderFactory factory;
                        if (applicationContext instanceof LoaderFactory) {
                            factory = (LoaderFactory) applicationContext;
                        } else {
                            factory = null;
                        }
                        if (factory != null) {
                            loader = factory.newLoader();
                        } else {
                            loader = Loaders.create(context);
                        }
                        CoreHelper.loader = loader;
                    }
                }
            }
            return loader;
        }

        public void setViewFlags(View view, int viewFlags) {
            if (!viewFlagsFetched) {
                try {
                    viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
                }
                viewFlagsFetched = true;
            }
            if (viewFlagsField != null) {
                try {
                    int prevFlags = viewFlagsField.getInt(view);
                    // 0xc covers the visibility bits.
                    viewFlagsField.setInt(view, ((prevFlags & ~0xc) | viewFlags));
                } catch (IllegalAccessException ignored) {
                }
            }
        }

        public void logVerbose(String message) {
            if (canLog(2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
        }

        public void logWarning(String message, Exception e) {
            if (canLog(5)) {
                Log.w("FirebaseCrashlytics", message, e);
            }
        }

        @Override
        public void onStart() {}

        @Override
        public void saveCookies(RequestUrl url, List list) {}

        @Override
        public boolean draw(Canvas canvas) {
            return true;
        }

        @Override
        public void onStop() {}

        @Override
        public void destroy() {}

        @Override
        public void loadCookies(RequestUrl url) {}

        @Override
        public ValueContext add(boolean value) {
            return this;
        }

        @Override
        public Object create(Container container) {
            return ((Provider) container.provider()).get();
        }

        @Override
        public Object construct() {
            return new TreeSet<>();
        }

        public boolean canLog(int level) {
            return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
        }

        @Override
        public boolean encode(Object data, File file, LoadOptions options) {
            ByteBuffer buffer = (ByteBuffer) data;
            boolean written;
            try {
                ByteBuffers.writeToFile(buffer, file);
                written = true;
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferEncoder", 3)) {
                    Log.d("ByteBufferEncoder", "Failed to write data", e);
                }
                written = false;
            }
            return written;
        }

        @Override
        public ResourceHandle transcode(ResourceHandle resource, LoadOptions options) {
            ByteBuffer buffer = ((GifImage) resource.get()).state.loader.decoder.getData().asReadOnlyBuffer();
            AtomicReference bufferRef = ByteBuffers.BUFFER_REF;
            ByteBuffers.SafeArray safeArray;
            if (!buffer.isReadOnly() && buffer.hasArray()) {
                byte[] data = buffer.array();
                int arrayOffset = buffer.arrayOffset();
                int limit = buffer.limit();
                safeArray = new ByteBuffers.SafeArray(data, arrayOffset, limit);
            } else {
                safeArray = null;
            }
            byte[] bytes;
            if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
                bytes = buffer.array();
            } else {
                ByteBuffer copy = buffer.asReadOnlyBuffer();
                bytes = new byte[copy.limit()];
                ((Buffer) copy).position(0);
                copy.get(bytes);
            }
            return new BytesResult(bytes);
        }

        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public void logDebug(String message) {
            if (canLog(3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
        }

        @Override
        public void run() {}

        public void buildPath(float length, float interpolation, PathBuilder path) {
            throw null;
        }

}
