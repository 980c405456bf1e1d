/*
 * Loads a JSON permission config and picks the first entry whose feature rules all hold on the
 * current device. The config comes from a file in PermissionFiles' directory when a permission
 * check passes and the file is readable, otherwise from a bundled asset. Gson parses it into
 * PermissionConfig, and isMatchItemApplicable tests each MatchItem against the device model, SDK
 * level, ROM version and ROM name. The result reaches a PermissionConfigCallback only as one of
 * four outcome tasks handed to ThreadUtils.post. requestConfig wraps this for callers that want a
 * single ApiResponse.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.PermissionUtils;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.ThreadUtils;
import com.test.rommatch.util.VersionUtils;

import callshow.common.function.permission.notification.PermissionFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no fields; every method is static, so separate calls share no state.
 */
public class PermissionMatcher {
    /** Loads the permissions that match this device and reports them as one result (empty when none do). */
    public static void requestConfig(Context context, PhoneNumberCallback<ApiResponse> callback) {
        loadMatchedPermissions(context, new PermissionConfigCallback() {
            @Override
            public void onMatched(HashMap<String, Object> permissions) {
                callback.accept(ApiResponse.of(permissions));
            }

            @Override
            public void onNoMatch() {
                callback.accept(ApiResponse.empty());
            }

            // Not-found and error outcomes are folded into the no-match path, so callers of
            // requestConfig cannot tell a missing or broken config from a device that matched
            // nothing.
            @Override
            public void onConfigNotFound() {
                onNoMatch();
            }

            @Override
            public void onConfigError() {
                onNoMatch();
            }
        });
    }

    /**
     * File reading and JSON parsing run on the calling thread, and outcomes are delivered only
     * through tasks posted via ThreadUtils; with a null callback every outcome is dropped.
     */
    public static void loadMatchedPermissions(Context context, PermissionConfigCallback callback) {
        try {
            InputStream inputStream = null;
            // Prefer a readable config file on storage, fall back to the bundled asset
            if (PermissionUtils.hasPermission(StringDecoder.decode(""), context)) {
                File file = new File(PermissionFiles.getDirectory(), StringDecoder.decode(""));
                if (file.exists() && file.canRead()) {
                    inputStream = new FileInputStream(file);
                }
            }
            // Reached when the permission check fails or the storage file is absent or unreadable;
            // if the asset is missing, AssetManager.open throws, so that case is reported through
            // ConfigErrorTask rather than ConfigNotFoundTask.
            if (inputStream == null) {
                AssetManager assetManager = context.getAssets();
                if (assetManager != null) {
                    inputStream = assetManager.open(StringDecoder.decode(""));
                }
            }
            // With a non-null callback, this is reached only when getAssets returned null, because
            // a failed open throws instead of returning null.
            if (inputStream == null && callback != null) {
                ThreadUtils.post(new ConfigNotFoundTask(callback));
                return;
            }
            InputStreamReader reader = new InputStreamReader(inputStream);
            // Malformed JSON makes Gson throw and is reported as a config error; a stream with no
            // content yields a null config, which falls through to the no-match outcome.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                // The map carries two entries under decoded keys, the matched item's permissions
                // and its full permission list, and is handed to the callback as is.
                HashMap map = new HashMap<>();
                // Items are tried in config order and the first applicable one wins, so a broader
                // item placed earlier hides any more specific item after it.
                for (MatchItem matchItem : config.getMatch_items()) {
                    if (isMatchItemApplicable(matchItem)) {
                        map.put(StringDecoder.decode(""), matchItem.getPermissions());
                        map.put(StringDecoder.decode(""), matchItem.getAllpermissions());
                        if (callback != null) {
                            ThreadUtils.post(new PermissionsMatchedTask(callback, map));
                        }
                        return;
                    }
                }
            }
            if (callback != null) {
                ThreadUtils.post(new NoMatchTask(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                ThreadUtils.post(new ConfigErrorTask(callback));
            }
        }
    }

    /**
     * Returns true only when no feature item fails its rule, so a null item, an empty feature
     * list, or items whose key matches none of the four handled keys all count as applicable. Each
     * handled key compares one device property against the item's value under the item's
     * condition.
     */
    public static boolean isMatchItemApplicable(MatchItem matchItem) {
        if (matchItem != null) {
            for (FeatureItem featureItem : matchItem.getFeature_items()) {
                // equals is called on the config's key, so a null key throws; when called from
                // loadMatchedPermissions that becomes a config error.
                String featureKey = featureItem.getKey();
                if (featureKey.equals(StringDecoder.decode(""))) {
                    String name = featureItem.getKey();
                    String value = featureItem.getValue();
                    String rule = featureItem.getCondition();
                    String rom = "";
                    // Compared against Build.MODEL with exact, case-sensitive text equality.
                    rom =Build.MODEL;
                    boolean isRuleMatch = false;
                    // A condition string matching none of the branches leaves isRuleMatch false,
                    // which rejects the whole item; the same holds for the other three feature
                    // kinds.
                    if (rule.equals(StringDecoder.decode(""))) {
                        if (TextUtils.equals(value, rom)) {
                            isRuleMatch = true;
                        }
                    } else if (rule.equals(StringDecoder.decode(""))) {
                        // split treats the decoded separator as a regular expression, and the
                        // model must equal one whole piece, not just contain it.
                        String[] model = value.split(StringDecoder.decode(""));
                        if (model != null && Arrays.asList(model) != null) {
                            if (Arrays.asList(model).contains(rom)) {
                                isRuleMatch = true;
                            }
                        }
                    } else if (rule.equals(StringDecoder.decode(""))) {
                        if (!TextUtils.equals(value, rom)) {
                            isRuleMatch = true;
                        }
                    }
                    if (!isRuleMatch) {
                        return false;
                    }
                } else if (featureKey.equals(StringDecoder.decode(""))) {
                    String key = featureItem.getKey();
                    String value_android = featureItem.getValue();
                    String rule_android = featureItem.getCondition();
                    int rom_android = 0;
                    // The SDK level is compared as decimal text for the equality, list and
                    // inequality rules, so a value such as "030" never equals 30, but as an int
                    // for the ordering rules.
                    rom_android = Build.VERSION.SDK_INT;
                    boolean isRuleMatch_android = false;
                    if (rule_android.equals(StringDecoder.decode(""))) {
                        if (TextUtils.equals(value_android, String.valueOf(rom_android))) {
                            isRuleMatch_android = true;
                        }
                    } else if (rule_android.equals(StringDecoder.decode(""))) {
                        String[] android_version = value_android.split(StringDecoder.decode(""));
                        if (android_version != null && Arrays.asList(android_version) != null) {
                            if (Arrays.asList(android_version).contains(String.valueOf(rom_android))) {
                                isRuleMatch_android = true;
                            }
                        }
                    } else if (rule_android.equals(StringDecoder.decode(""))) {
                        if (!TextUtils.equals(value_android, String.valueOf(rom_android))) {
                            isRuleMatch_android = true;
                        }
                    } else if (rule_android.equals(StringDecoder.decode(""))) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric value,
                        // which surfaces as a config error when reached through
                        // loadMatchedPermissions.
                        if (rom_android < Integer.valueOf(value_android)) {
                            isRuleMatch_android = true;
                        }
                    } else if (rule_android.equals(StringDecoder.decode(""))) {
                        if (rom_android <= Integer.valueOf(value_android)) {
                            isRuleMatch_android = true;
                        }
                    } else if (rule_android.equals(StringDecoder.decode(""))) {
                        // For example, SDK_INT 30 against value "29" passes this branch and the >=
                        // branch but fails the < and <= branches.
                        if (rom_android > Integer.valueOf(value_android)) {
                            isRuleMatch_android = true;
                        }
                    } else if (rule_android.equals(StringDecoder.decode(""))) {
                        if (rom_android >= Integer.valueOf(value_android)) {
                            isRuleMatch_android = true;
                        }
                    }
                    if (!isRuleMatch_android) {
                        return false;
                    }
                } else if (featureKey.equals(StringDecoder.decode(""))) {
                    String key_rom = featureItem.getKey();
                    String value_rom = featureItem.getValue();
                    String rule_rom = featureItem.getCondition();
                    // The caller's context is not passed in; the ROM version is read through the
                    // AutoPermissionManager singleton's context.
                    int rom_rom = VersionUtils.getRomVersion(AutoPermissionManager.getInstance().getContext());
                    boolean isRuleMatch_rom = false;
                    if (rule_rom.equals(StringDecoder.decode(""))) {
                        if (TextUtils.equals(value_rom, String.valueOf(rom_rom))) {
                            isRuleMatch_rom = true;
                        }
                    } else if (rule_rom.equals(StringDecoder.decode(""))) {
                        String[] rom_versions = value_rom.split(StringDecoder.decode(""));
                        if (rom_versions != null && Arrays.asList(rom_versions) != null) {
                            if (Arrays.asList(rom_versions).contains(String.valueOf(rom_rom))) {
                                isRuleMatch_rom = true;
                            }
                        }
                    } else if (rule_rom.equals(StringDecoder.decode(""))) {
                        if (!TextUtils.equals(value_rom, String.valueOf(rom_rom))) {
                            isRuleMatch_rom = true;
                        }
                    } else if (rule_rom.equals(StringDecoder.decode(""))) {
                        // Ordering rules here follow the same pattern as for the SDK level, with
                        // the ROM version int on the left; e.g. ROM version 12 against value "12"
                        // passes <= and >= but not < or >.
                        if (rom_rom < Integer.valueOf(value_rom)) {
                            isRuleMatch_rom = true;
                        }
                    } else if (rule_rom.equals(StringDecoder.decode(""))) {
                        if (rom_rom <= Integer.valueOf(value_rom)) {
                            isRuleMatch_rom = true;
                        }
                    } else if (rule_rom.equals(StringDecoder.decode(""))) {
                        if (rom_rom > Integer.valueOf(value_rom)) {
                            isRuleMatch_rom = true;
                        }
                    } else if (rule_rom.equals(StringDecoder.decode(""))) {
                        if (rom_rom >= Integer.valueOf(value_rom)) {
                            isRuleMatch_rom = true;
                        }
                    }
                    if (!isRuleMatch_rom) {
                        return false;
                    }
                } else if (featureKey.equals(StringDecoder.decode(""))) {
                    String key_romname = featureItem.getKey();
                    String value_romname = featureItem.getValue();
                    String rule_romname = featureItem.getCondition();
                    boolean isRuleMatch_romname = false;
                    if (rule_romname.equals(StringDecoder.decode(""))) {
                        // RomChecker.check decides each name; this rule passes only when check
                        // returns true for the single given value.
                        isRuleMatch_romname = RomChecker.check(value_romname);
                    } else if (rule_romname.equals(StringDecoder.decode(""))) {
                        String[] rom_names = value_romname.split(StringDecoder.decode(""));
                        if (rom_names != null && Arrays.asList(rom_names) != null) {
                            // The list rule passes as soon as any listed name checks true and
                            // stops checking the rest.
                            for (String romname : Arrays.asList(rom_names)) {
                                if (RomChecker.check(romname)) {
                                    isRuleMatch_romname = true;
                                    break;
                                }
                            }
                        }
                    } else if (rule_romname.equals(StringDecoder.decode(""))) {
                        // The negated rule passes only when check returns false for the given
                        // value.
                        isRuleMatch_romname = !RomChecker.check(value_romname);
                    }
                    if (!isRuleMatch_romname) {
                        return false;
                    }
                }
            }
        }
        // Rules across feature items are combined with AND: reaching here means none of them
        // returned false.
        return true;
    }
}
