/* Stand-in for the com.yanzhenjie.permission library: asks for runtime permissions and calls the annotated method with the outcome. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * with(activity).requestCode(code).permission(...).send() asks for the permissions through
 * ActivityCompat. The activity passes its onRequestPermissionsResult on to
 * AndPermission.onRequestPermissionsResult, which calls the activity's method annotated
 * {@code @PermissionYes(code)} with the granted permissions when all were granted, or the one
 * annotated {@code @PermissionNo(code)} with the denied permissions otherwise. When all are already
 * granted, send() calls the {@code @PermissionYes} method at once without asking.
 */
public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        private Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    return;
                }
            }
            callAnnotated(activity, PermissionYes.class, requestCode, Arrays.asList(permissions));
        }
    }

    /**
     * To be called from the activity's onRequestPermissionsResult. A permission is denied unless
     * its grant result is PERMISSION_GRANTED.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            // The request was interrupted before the user answered: nothing was granted or denied.
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callAnnotated(activity, PermissionYes.class, requestCode, granted);
        } else {
            callAnnotated(activity, PermissionNo.class, requestCode, denied);
        }
    }

    /**
     * True when one of the denied permissions can no longer be asked for: the user chose not to be
     * asked again, so the system shows no rationale for it.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A dialog that explains the denial and offers the app's system settings page, opened with
     * startActivityForResult under requestCode.
     */
    public static AlertDialog.Builder defaultSettingDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("权限申请失败")
                .setMessage("您拒绝了必要的权限，请在设置中授权后再使用此功能。")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null);
    }

    /**
     * Calls each method of the target's class (or its superclasses) that carries the annotation
     * with this request code, passing the list.
     */
    private static void callAnnotated(Object target, Class<? extends Annotation> annotation, int requestCode, List<String> permissions) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Annotation found = method.getAnnotation(annotation);
                if (found == null) {
                    continue;
                }
                int code = found instanceof PermissionYes ? ((PermissionYes) found).value() : ((PermissionNo) found).value();
                if (code != requestCode) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(target, permissions);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
