/*
 * Builds a plain-text diagnostic report about a failed server call and posts it as an email
 * through an HTTP mail API. sendErrorReport starts a MessageBuilder, whose constructor writes the
 * device, app, user, time and locale lines. It then appends masked token data read from the
 * account store and the details of the failing request and response. The finished text goes
 * through sendAlert, which tags the subject with the environment, and on to sendMail, which sends
 * a single multipart form POST and blocks until it completes.
 */
package com.pelnorio.android.mycommunity.core.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Display;
import android.view.WindowManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Credentials;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ServiceErrorEmailUtils {

    /**
     * Report lines follow the header in a fixed order: token, token expiry, refresh token,
     * endpoint, request and status code, then the server message only when one is given.
     * errorMessage becomes the tail of the email subject.
     */
    public static void sendErrorReport(final Context context, final String errorMessage,
                                       final String token, final String endpoint, final int statusCode, final String serverMessage, final String request) {

        Preconditions.checkNotNull(context, "Context can not be null");
        Preconditions.checkNotNull(context, "Base URL can not be null");
        Preconditions.checkNotNull(endpoint, "Endpoint can not be null");

        final MessageBuilder messageBuilder = new MessageBuilder(context);
        messageBuilder.append("Token: " + maskToken(token) + '\n');

        final AccountManager accountManager;
        String tokenExpiryDate = "";
        String refreshToken = "";
        MyCommunityApp app = MyCommunityApp.getInstance();
        String accountName = app.getSession().getUserId();
        accountManager = AccountManager.get(app.getBaseContext());
        // Any exception in this block, such as a missing account or no stored expiry, is swallowed
        // and leaves the empty defaults in place. The refresh token is read after the expiry is
        // parsed, so a failed parse also leaves the refresh token line empty.
        try {
            final Account account = AccountUtils.getAccount(
                    app.getBaseContext(), accountManager,
                    accountName, "com.pelnorio.android.mycommunity");

            String expirationDate = accountManager.getUserData(account, "token_expiration_date");
            // The stored expiry is epoch milliseconds, formatted in UTC with a literal Z, so a
            // value of 0 becomes 1970-01-01T00:00:00.000Z.
            long millis = Long.parseLong(expirationDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            Date expDate = new Date(millis);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            tokenExpiryDate = format.format(expDate);

            refreshToken = accountManager.getUserData(account, "refresh_token");
        } catch (Exception ignore) {
        }

        messageBuilder.append("Token expiry: " + tokenExpiryDate + '\n');
        messageBuilder.append("Refresh token: " + maskToken(refreshToken) + '\n');

        messageBuilder.append("Endpoint: " + endpoint + '\n');
        messageBuilder.append("Request: " + request + '\n');

        messageBuilder.append("Server status code:" + String.valueOf(statusCode) + '\n');
        if (serverMessage != null) {
            // Html.fromHtml turns the server's markup into styled text, and string concatenation
            // keeps only its plain characters, so tags do not reach the email.
            messageBuilder.append("Server message: " + Html.fromHtml(serverMessage) + '\n');
        }

        // With errorMessage "Timeout", sendAlert turns this into "[PROD-Android]: Community
        // Android Alert -- Timeout".
        final String subject = "Community Android Alert -- " + errorMessage;
        final String text = messageBuilder.toString();

        sendAlert(context, subject, text);
    }

    /**
     * Shows at most the last four characters, and never more than a quarter of the value, behind a
     * fixed "****" prefix that does not reveal the length. A 10-character token shows its last 2
     * characters and a 3-character one shows none. null comes back as the text "null" and an empty
     * value as empty.
     */
    private static String maskToken(final String value) {
        if (value == null || value.isEmpty()) {
            return String.valueOf(value);
        }
        final int visible = Math.min(4, value.length() / 4);
        return "****" + value.substring(value.length() - visible);
    }

    /**
     * Entry point for any alert text: wraps the subject in the environment tag and hands it to
     * sendMail with the fixed sender and recipient.
     */
    public static void sendAlert(final Context context, final String subject, final String text) {
        String fromAddress = "Community Android Alert <alert@mailgun.com>";
        String toAddress = "mobile-support@vendor.example";

        final String environment = "PROD-Android";
        sendMail(context, fromAddress, toAddress, "[" + environment + "]: " + subject, text);
    }

    /**
     * Sends one email as a multipart form POST to the URL held in the mail_api_url string
     * resource. It authenticates with HTTP basic credentials whose user name is "api".
     */
    private static void sendMail(
            final Context context,
            final String fromAddress,
            final String toAddress,
            final String subject,
            final String text) {

        Preconditions.checkNotNull(context, "Context can not be null");
        Preconditions.checkNotNull(toAddress, "To can not be null");
        Preconditions.checkNotNull(fromAddress, "From can not be null");

        final OkHttpClient httpClient = new OkHttpClient();

        final MultipartBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("from", fromAddress)
                .addFormDataPart("to", toAddress)
                .addFormDataPart("subject", subject)
                .addFormDataPart("text", text)
                .build();

        final String authHeaderValue = Credentials.basic("api", "YOUR_MAILGUN_API_KEY");

        final Request request = new Request.Builder()
                .url(context.getString(R.string.mail_api_url))
                .addHeader("Authorization", authHeaderValue)
                .post(formBody)
                .build();

        try {
            // execute() runs synchronously, so the calling thread waits for the response. The
            // response is closed unread to release its connection. An IOException is only printed,
            // so callers get no sign that delivery failed.
            httpClient.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accumulates the report text. The constructor writes the standard header lines first, so
     * anything passed to append lands after them, and toString returns everything written so far.
     */
    public static class MessageBuilder {

        private StringBuilder buffer;
        private final Context context;

        MessageBuilder(final Context context) {
            this.context = context;
            buffer = new StringBuilder();
            // The application context must be a MyCommunityApp or this cast throws. The user line
            // is skipped when there is no session.
            Session session = ((MyCommunityApp) context.getApplicationContext()).getSession();
            if (session != null) {
                buffer.append("User: " + session.getDisplayName() + " (" + session.getUserId() + ")" + '\n');
            }

            buffer.append("App: " + this.context.getString(R.string.app_name) + " v" + "2.23" + '\n');
            buffer.append("Device: " + deviceName() + '\n');
            buffer.append("Screen resolution: " + screenResolution() + '\n');
            buffer.append("OS: " + androidVersionInfo() + '\n');

            // Uses the same UTC pattern as the token expiry, so both timestamps in the report read
            // alike.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            Date currentDate = new Date();
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            buffer.append("Time: " + dateFormatter.format(currentDate) + '\n');
            buffer.append("Operator: " + operatorName() + '\n');

            buffer.append("Locale: " + Locale.getDefault().getLanguage() + "," + Locale.getDefault().getCountry()
                    + "," + Locale.getDefault().getVariant() + '\n');

        }

        String operatorName() {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getNetworkOperatorName();
        }

        /**
         * Starts with the release string and adds the name and value of every Build.VERSION_CODES
         * constant equal to the running SDK level. On SDK 29 this gives "Android 10, Q, sdk=29".
         */
        String androidVersionInfo() {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("Android " + Build.VERSION.RELEASE);

            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;

                try {
                    // These fields are static, so getInt ignores the object passed in. If reading
                    // fails, fieldValue stays -1, which matches no SDK level.
                    fieldValue = field.getInt(new Object());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    strBuilder.append(", ").append(fieldName).append(", ").append("sdk=").append(fieldValue);
                }
            }

            return strBuilder.toString();
        }

        /**
         * The prefix check is case-sensitive. With manufacturer "samsung" and model "SM-G960F" the
         * result is "Samsung SM-G960F". A model that already begins with the manufacturer is used
         * alone, capitalized.
         */
        String deviceName() {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        }

        /**
         * Returns width by height in pixels of the default display, for example "1080x1920". It
         * uses the application's window manager, not the builder's context.
         */
        String screenResolution() {
            int screenWidth;
            int screenHeight;
            Point size = new Point();
            WindowManager wm = (WindowManager) MyCommunityApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // newer devices
                wm.getDefaultDisplay().getSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            } else {
                Display d = wm.getDefaultDisplay(); // deprecated
                screenWidth = d.getWidth();
                screenHeight = d.getHeight();
            }

            return String.valueOf(screenWidth) + "x" + String.valueOf(screenHeight);
        }

        /**
         * Only the first character changes, and only when it is not already upper case. null or
         * empty input gives an empty string.
         */
        String capitalize(String s) {
            if (s == null || s.length() == 0) {
                return "";
            }

            char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                return s;
            } else {
                return Character.toUpperCase(first) + s.substring(1);
            }
        }

        @Override
        public String toString() {
            return buffer.toString();
        }

        void append(String partialMessage) {
            buffer.append(partialMessage);
        }
    }
}
