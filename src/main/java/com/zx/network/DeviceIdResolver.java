/*
 * Chooses, once per process, a vendor-specific way to read a device identifier, based on the
 * phone's manufacturer, and stores it in the static source field. Each strategy implements
 * IdSource. checkAvailable tests whether the vendor component is present. isSupported prepares the
 * strategy; for binder-based ones it binds a service and waits up to one second. getId reads the
 * identifier and caches it. Binder strategies use ServiceLink to hold the connection and
 * RemoteInterface to send one raw transaction whose reply string is the id. Other strategies call
 * or query a content provider, or invoke a class loaded by name. Several caches are static, so a
 * value found once is shared by every instance of that strategy class.
 */
package com.zx.network;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AdStringUtils;

public class DeviceIdResolver {

    public static boolean loaded;
    public static Context appContext;
    /**
     * Holds the chosen strategy, or null when the manufacturer matches none of the known entries,
     * so every reader has to handle null.
     */
    public static final IdSource source;

    public static volatile DeviceIdResolver instance;

    static {
        // The name is upper-cased before hashing, so the hash cases below are hashes of upper-case
        // names.
        String mf = Build.MANUFACTURER.toUpperCase();
        // Map the manufacturer name to an index of the known vendors
        int index;
        // The hash only picks a candidate and equals confirms it. A name whose hash collides with
        // a case but whose text differs gets -1, exactly like an unknown manufacturer.
        switch (mf.hashCode()) {
            case -2053026509:
                index = mf.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case -1881642058:
                index = mf.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -1712043046:
                index = mf.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -1706170181:
                index = mf.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1134767290:
                index = mf.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -602397472:
                index = mf.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 89198:
                index = mf.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 89200:
                index = mf.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 2018896:
                index = mf.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 2255112:
                index = mf.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 2432928:
                index = mf.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 2634924:
                index = mf.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 68924490:
                index = mf.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case 73239724:
                index = mf.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case 74632627:
                index = mf.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case 77852109:
                index = mf.equals(StringDecoder.decode("")) ? 15 : -1;
                break;
            case 630905871:
                index = mf.equals(StringDecoder.decode("")) ? 16 : -1;
                break;
            case 1670208650:
                index = mf.equals(StringDecoder.decode("")) ? 17 : -1;
                break;
            case 1972178256:
                index = mf.equals(StringDecoder.decode("")) ? 18 : -1;
                break;
            case 2141820391:
                index = mf.equals(StringDecoder.decode("")) ? 19 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several vendor indexes share one strategy; for example, 0, 6, 7 and 16 all get
        // PlainBindSource, while -1 leaves source null.
        switch (index) {
            case 0:
            case 6:
            case 7:
            case 16:
                source = new PlainBindSource();
                break;
            case 1:
            case 5:
            case 10:
                source = new SignatureSource();
                break;
            case 2:
                source = new ServiceSource();
                break;
            case 3:
            case 4:
            case 15:
                source = new ReflectionSource();
                break;
            case 8:
                source = new Base64Source();
                break;
            case 13:
                source = new CursorSource();
                break;
            case 14:
                source = new ProviderIdSource();
                break;
            case 17:
                source = new AlternateBindSource();
                break;
            case 9:
            case 11:
                source = new BridgeSource();
                break;
            case 12:
            case 18:
            case 19:
                source = new DirectBindSource();
                break;
            default:
                source = null;
                break;
        }
    }


    /**
     * A binder source that also sends the app's own package name, a hex digest of its first
     * signing certificate and a fixed action in the transaction.
     */
    public static class SignatureSource extends BindableSource {

        /**
         * Filled lazily and stays null if the lookup or digest throws, so a later call tries
         * again.
         */
        public String cachedSignatureHash;

        /**
         * Package whose signature is hashed; it defaults to the app's own package on first use and
         * is shared with getPackageName.
         */
        public String packageName2;

        public SignatureSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }


        @Override
        public String getAction() {
            return StringDecoder.decode("");
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public String getSignatureHash(Context context) {
            if (TextUtils.isEmpty(cachedSignatureHash)) {
                try {
                    if (TextUtils.isEmpty(packageName2)) {
                        packageName2 = context.getPackageName();
                    }
                    // GET_SIGNATURES asks for the signing certificates, and only the first one is
                    // hashed.
                    PackageInfo pkInfo = PackageInfos.getPackageInfo(packageName2, PackageManager.GET_SIGNATURES);
                    Signature[] signatures = pkInfo.signatures;
                    if (signatures != null && signatures.length > 0) {
                        byte[] cert = signatures[0].toByteArray();
                        MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
                        byte[] publicKey = md.digest(cert);
                        StringBuilder hexString = new StringBuilder();
                        for (byte aPublicKey : publicKey) {
                            // Each byte becomes exactly two lowercase hex digits. OR-ing in 0x100
                            // forces three digits and the first is dropped, so 0x0A gives "10a"
                            // and then "0a", and -1 gives 0x1FF, "1ff" and then "ff".
                            String appendString = Integer.toHexString(0xFF & aPublicKey | 0x100).substring(1, 3);
                            hexString.append(appendString);
                        }
                        cachedSignatureHash = hexString.toString();
                    }
                } catch (Throwable t) {
                }
            }
            return cachedSignatureHash;
        }

        @Override
        public String getPackageName(Context context) {
            if (TextUtils.isEmpty(packageName2)) {
                packageName2 = context.getPackageName();
            }
            return packageName2;
        }
    }

    /**
     * A content-provider source with a fixed authority and path; all of its behaviour comes from
     * UriQuerySource.
     */
    public static class BridgeSource extends UriQuerySource {
        public BridgeSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    /**
     * With a null class name, the intent is addressed by package plus action instead of an
     * explicit component.
     */
    public static class DirectBindSource extends BindableSource {
        public DirectBindSource() {
            super(StringDecoder.decode(""), null, StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    /**
     * Base for sources that bind to a vendor service and read the id through one binder
     * transaction, with hooks that subclasses override to add arguments or change the transaction
     * code.
     */
    public static class BindableSource implements IdSource {

        /**
         * checked and available are static, so the first answer stored is reused by every
         * BindableSource subclass for the rest of the process.
         */
        public static boolean checked;
        public static boolean available;
        public final String action;
        public final String callServicePkgName;
        public final String callServiceClassName;
        public final String extraArg;
        public ServiceLink connection;
        /**
         * One latch of count 1 for the whole class. Once the first connection counts it down, any
         * later await returns at once, even before a new binder arrives.
         */
        public static final CountDownLatch boundLatch;

        /**
         * Static, so an id read by one binder source is returned by all of them afterwards.
         */
        public static String cachedId;

        static {
            boundLatch = new CountDownLatch(1);
        }

        public BindableSource(String callServicePkgName, String callServiceClzName, String callServiceAction, String extraArg) {
            this.callServicePkgName = callServicePkgName;
            this.callServiceClassName = callServiceClzName;
            this.action = callServiceAction;
            this.extraArg = extraArg;
        }

        @Override
        public boolean isSupported(Context context) {
            // Binding needs a target package; with an empty one nothing is bound and false is
            // returned.
            if (context != null && !TextUtils.isEmpty(callServicePkgName)) {
                // The link is created once per instance and reused; once it holds a remote,
                // bindWith returns true without binding again.
                if (connection == null) {
                    connection = new ServiceLink(extraArg, boundLatch);
                }
                Intent intent = new Intent();
                if (TextUtils.isEmpty(callServiceClassName)) {
                    intent.setPackage(callServicePkgName);
                } else {
                    intent.setComponent(new ComponentName(callServicePkgName, callServiceClassName));
                }
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action);
                }
                // The result reflects whether bindService accepted the request, not whether a
                // binder arrived within the wait.
                return connection.bindWith(context, intent);
            }
            return false;
        }

        @Override
        public String getId(Context context) {
            // The service is queried only when nothing is cached and the link has a remote;
            // otherwise the cached value is returned, which is null before the first success.
            if (TextUtils.isEmpty(cachedId) && connection != null && connection.remote != null) {
                try {
                    // The transaction code is getPriority(). In the base class all three arguments
                    // are null, so only the interface token is written.
                    cachedId = connection.remote.callRemote(
                            getPackageName(context), getSignatureHash(context), getAction(), getPriority()
                    );
                    // The service is unbound only once a non-empty id is cached. A failed
                    // transaction returns "", which keeps the connection open and lets the next
                    // call retry.
                    if (!TextUtils.isEmpty(cachedId)) {
                        if (connection != null) {
                            context.unbindService(connection);
                        }
                    }
                } catch (Throwable t) {
                }
            }
            return cachedId;
        }

        @Override
        public boolean checkAvailable(Context context) {


            // On Android P and above, the result is returned before checked is set, so the package
            // lookup repeats on each call. A thrown lookup also returns false without caching.
            if (checked) {
                return available;
            } else if (context != null && !TextUtils.isEmpty(callServicePkgName)) {
                PackageInfo pkgInfo;
                try {
                    pkgInfo = PackageInfos.getPackageInfo(callServicePkgName, 0);
                    int sdk = Build.VERSION.SDK_INT;
                    // getLongVersionCode exists from API 28; older releases read the int
                    // versionCode. A version of at least 1 counts as present.
                    if (sdk >= Build.VERSION_CODES.P) {
                        // On P and above the result is returned without being cached
                        return pkgInfo != null && pkgInfo.getLongVersionCode() >= 1;
                    }
                } catch (Throwable t) {
                    return false;
                }
                available = pkgInfo != null && pkgInfo.versionCode >= 1;
            } else {
                available = false;
            }
            checked = true;
            return available;
        }

        /**
         * Hooks for subclasses: the action, signature hash and package name default to null and
         * are then left out of the parcel.
         */
        public String getAction() {
            return null;
        }

        public String getSignatureHash(Context context) {
            return null;
        }

        public String getPackageName(Context context) {
            return null;
        }

        /**
         * Used as the binder transaction code; AlternateBindSource and Base64Source use 2.
         */
        public int getPriority() {
            return 1;
        }
    }

    /**
     * Reads the id by calling a method on a content provider. The returned bundle holds a status
     * int, read as -1 when missing, and the id string, which is taken only when the status is 0.
     */
    public static class ProviderIdSource implements IdSource {


        /**
         * These flags and the cache belong to each instance, unlike the static ones in the binder
         * and URI sources.
         */
        public boolean available = false;

        public boolean checked = false;

        public String cachedId = null;

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public String getId(Context context) {
            try {
                if (TextUtils.isEmpty(cachedId)) {
                    Uri uriProvider = Uri.parse(StringDecoder.decode(""));
                    Bundle callResult = null;
                    ContentResolver contentResolver = context.getContentResolver();
                    int apiLevel = Build.VERSION.SDK_INT;
                    // Returns null when no provider matches the authority; callResult then stays
                    // null and the current cache is returned.
                    ContentProviderClient providerClient = contentResolver.acquireContentProviderClient(uriProvider);
                    if (providerClient != null) {
                        callResult = providerClient.call(StringDecoder.decode(""), null, null);
                        try {
                            // On Android N and above the client is closed through a method looked
                            // up by reflection, and below N release() is used. A failure in either
                            // is ignored.
                            if (apiLevel >= Build.VERSION_CODES.N) {
                                Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode("")).invoke(providerClient);
                            } else {
                                providerClient.release();
                            }
                        } catch (Throwable ignored) {

                        }

                    }
                    if (callResult == null) {
                        return cachedId;
                    }
                    int status = callResult.getInt(StringDecoder.decode(""), -1);
                    // Any other status, including -1 for a missing key, leaves cachedId unchanged.
                    if (status == 0) {
                        cachedId = callResult.getString(StringDecoder.decode(""));
                    }
                }
            } catch (Throwable t) {
                // Any exception clears the cache, dropping even an id stored by an earlier call.
                cachedId = null;
            }
            return cachedId;
        }

        @Override
        public boolean checkAvailable(Context context) {
            if (checked) return available;

            // A null context returns false without setting checked, so a later call with a context
            // still checks.
            if (context == null) return false;

            try {
                PackageManager packageManager = DeviceInfo.getPackageManager(context);
                available = packageManager != null
                        && packageManager.resolveContentProvider(StringDecoder.decode(""), 0) != null;
            } catch (Throwable t) {
                available = false;
            }
            checked = true;
            return available;
        }
    }

    /**
     * Explicit component with no action, sent with transaction code 2.
     */
    public static class AlternateBindSource extends BindableSource {

        public AlternateBindSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""));
        }


        @Override
        public int getPriority() {
            return 2;
        }
    }

    /**
     * Explicit component with no action, using the default transaction code 1.
     */
    public static class PlainBindSource extends BindableSource {
        public PlainBindSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""));
        }
    }

    /**
     * Same addressing as PlainBindSource: explicit component, no action, code 1.
     */
    public static class ServiceSource extends BindableSource {
        public ServiceSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""));
        }
    }

    /**
     * Builds a content URI, queries it and reads one named column from the first row. available
     * and cachedValue are static, while checked belongs to each instance, so a new instance
     * recomputes and overwrites the shared flag.
     */
    public static class UriQuerySource implements IdSource {

        public static boolean available;
        public String authority;
        public static String cachedValue;
        public String path;

        /**
         * Passed to query as the selection arguments rather than as the projection; it stays null
         * unless a subclass sets it.
         */
        public String[] projection;

        public boolean checked = false;

        public UriQuerySource(String authority, String path) {
            this.authority = authority;
            this.path = path;

        }

        @Override
        public String getId(Context context) {

            if (TextUtils.isEmpty(cachedValue)) {
                // The URI text is a decoded prefix, then what appendQueryParam adds for the
                // authority, then the path.
                StringBuilder queryUriBuilder = StringBuilderUtils.createBuilder(StringDecoder.decode(""));
                AdStringUtils.appendQueryParam(queryUriBuilder, authority, "");
                Uri queryUri = Uri.parse(queryUriBuilder.append(path).toString());
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(queryUri, null, null, projection, null);
                    if (cursor != null) {
                        // An empty cursor or a missing column makes getString throw, and the catch
                        // turns that into a null result.
                        cursor.moveToFirst();
                        cachedValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                } catch (Throwable t) {
                    cachedValue = null;
                } finally {
                    // The cursor is closed on every path, including after a failure.
                    if (cursor != null) cursor.close();
                }
            }

            return cachedValue;
        }

        @Override
        public boolean checkAvailable(Context context) {
            if (checked) {
                return available;
            } else if (context == null) {
                return false;
            } else {
                try {
                    PackageManager packageManager = DeviceInfo.getPackageManager(context);

                    available = packageManager != null
                            && packageManager.resolveContentProvider(authority, 0) != null;
                } catch (Throwable t) {
                    available = false;
                }
                checked = true;
                return available;
            }
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }
    }

    /**
     * A URI source with an empty path whose availability check falls back to a second query when
     * the authority does not resolve.
     */
    public static class CursorSource extends UriQuerySource {

        public CursorSource() {
            super(StringDecoder.decode(""), "");
        }

        @Override
        public String getId(Context context) {
            // Sets the selection argument on each call before delegating to the shared query.
            projection = new String[]{StringDecoder.decode("")};
            return super.getId(context);
        }

        @Override
        public boolean checkAvailable(Context context) {
            // The fallback requires a named column whose non-empty value equals a decoded
            // constant. The early false returns (null cursor, empty value) skip setting checked,
            // so they are retried, and a null context ends in the catch.
            if (!super.checkAvailable(context)) {
                Uri cursorUri = Uri.parse(StringDecoder.decode(""));
                try {
                    Cursor cursor = context.getContentResolver().query(cursorUri, null, null, new String[]{StringDecoder.decode("")}, null);
                    if (cursor == null) {
                        return false;
                    }
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(StringDecoder.decode(""));
                    if (index >= 0) {
                        String value = cursor.getString(index);
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        available = StringDecoder.decode("").equals(value);
                    } else {
                        available = false;
                    }

                } catch (Throwable t) {
                    available = false;
                    return false;
                }
            } else {
                available = true;
            }
            checked = true;
            return available;

        }
    }

    /**
     * Loads a class by name in checkAvailable. getId then creates it with its no-argument
     * constructor, calls a method taking a Context and converts the result with String.valueOf.
     */
    public static class ReflectionSource implements IdSource {

        public Class<?> implClass = null;
        public static String cachedValue;


        @Override
        public String getId(Context context) {
            if (TextUtils.isEmpty(cachedValue)) {
                try {
                    // implClass is null until checkAvailable succeeds, so calling getId first
                    // throws inside the try and returns null. A null result from the method
                    // becomes the text "null", which counts as cached.
                    Object serviceInstance = implClass.newInstance();
                    cachedValue = String.valueOf(implClass.getMethod(StringDecoder.decode(""), Context.class).invoke(serviceInstance, context));
                } catch (Throwable t) {
                    cachedValue = null;
                }
            }
            return cachedValue;
        }

        @SuppressLint("PrivateApi")
        @Override
        public boolean checkAvailable(Context context) {
            try {
                // Reloads the class on every call; success is not remembered.
                this.implClass = Class.forName(StringDecoder.decode(""));
            } catch (Throwable t) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }
    }

    /**
     * Same binder flow as the others, but the four constructor arguments are base64-decoded after
     * string decoding, and transaction code 2 is used.
     */
    public static class Base64Source extends BindableSource {
        public static String decodeBase64(String value) {
            // Decodes into bytes and builds a String with the platform default charset.
            return new String(Base64.decode(value, Base64.DEFAULT));
        }

        public Base64Source() {
            super(
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode(""))
            );
        }

        @Override
        public int getPriority() {
            return 2;
        }
    }


    /**
     * Connection callback that hands the binder to a waiting bindWith through the latch and wraps
     * it as a RemoteInterface.
     */
    public static class ServiceLink implements ServiceConnection {
        public String descriptor;
        public IBinder binder;
        public CountDownLatch connectedLatch;
        public RemoteInterface remote;

        public ServiceLink(String descriptor, CountDownLatch connectedLatch) {
            this.descriptor = descriptor;
            this.connectedLatch = connectedLatch;
        }

        /**
         * An existing remote short-circuits to true, so repeated isSupported calls do not bind
         * again.
         */
        public boolean bindWith(Context context, Intent intent) {
            if (remote != null) {
                return true;
            }
            try {
                boolean bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                // Waits at most one second, and the await result is ignored. On timeout the binder
                // is still null, remote stays null, yet the bindService result is still returned.
                connectedLatch.await(1, TimeUnit.SECONDS);
                IBinder clientBinder = binder;
                String interfaceDescriptor = descriptor;
                // If the binder's local interface is a RemoteInterface, it is used directly;
                // otherwise a new proxy wraps the binder with the descriptor.
                remote = clientBinder == null ? null : (
                        clientBinder.queryLocalInterface(interfaceDescriptor) instanceof RemoteInterface
                                ? (RemoteInterface) clientBinder.queryLocalInterface(interfaceDescriptor)
                                : new RemoteInterface(clientBinder, interfaceDescriptor));
                return bound;

            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The binder is stored before the latch is released, so the thread leaving await
                // sees it.
                this.binder = service;
                connectedLatch.countDown();
            } catch (Throwable t) {

            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing remote lets the next bindWith bind again.
            remote = null;
            binder = null;

        }
    }

    /**
     * Contract shared by all strategies: presence check, preparation, then the id read.
     */
    public interface IdSource {

        boolean isSupported(Context context);

        String getId(Context context);

        boolean checkAvailable(Context context);
    }

    /**
     * Proxy that sends one transaction over a raw binder and reads a single string reply.
     */
    public static class RemoteInterface implements IInterface {
        public IBinder binder;
        public String descriptor;

        public RemoteInterface(IBinder binder, String descriptor) {
            this.binder = binder;
            this.descriptor = descriptor;
        }

        /**
         * The parcel holds the interface token, then each of the three strings only if it is
         * non-empty, so a string's position depends on which earlier ones were present.
         */
        public String callRemote(String packageName, String signatureHash, String action, int priority) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String callInfo;
            try {
                data.writeInterfaceToken(descriptor);
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }
                if (!TextUtils.isEmpty(signatureHash)) {
                    data.writeString(signatureHash);
                }
                if (!TextUtils.isEmpty(action)) {
                    data.writeString(action);
                }
                // Flags 0 make a synchronous call that waits for the reply.
                binder.transact(priority, data, reply, 0);
                // Rethrows an exception written by the remote side; the catch below then returns
                // "".
                reply.readException();
                callInfo = reply.readString();
            } catch (Throwable ignored) {
                // On any failure the parcels are recycled and an empty string is returned instead
                // of null.
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception e) {

                }
                callInfo = "";
            }

            return callInfo;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
