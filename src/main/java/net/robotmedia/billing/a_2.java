package net.robotmedia.billing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The billing controller. Requests go to the store's billing service, bound on first use; those
 * made before it is connected wait in a queue. The store's purchase notices arrive as broadcasts:
 * the purchase information is fetched, its signature checked with the configured key, and a
 * verified purchase recorded (obscured with the configured salt) and confirmed.
 */
public class a_2 {

	static final String BIND = "com.android.vending.billing.MarketBillingService.BIND";
	static final String IN_APP_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	static final String PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

	private static c_2 a;
	private static b_2 b = b_2.UNKNOWN;
	private static b_2 c = b_2.UNKNOWN;
	private static boolean n;
	private static IMarketBillingService o;
	private static Context p;
	private static final LinkedList<d> q = new LinkedList<d>();
	/** Items whose purchase is confirmed to the store once recorded. */
	private static final Set<String> r = new HashSet<String>();

	private static final ServiceConnection s = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			o = IMarketBillingService.Stub.asInterface(service);
			b();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			o = null;
		}
	};

	private static final BroadcastReceiver t = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (IN_APP_NOTIFY.equals(intent.getAction())) {
				a(context, new h(context.getPackageName(), 0, new String[] { intent.getStringExtra("notification_id") }));
			} else if (PURCHASE_STATE_CHANGED.equals(intent.getAction())) {
				a(context, intent.getStringExtra("inapp_signed_data"), intent.getStringExtra("inapp_signature"));
			}
		}
	};

	/** The app's start hands its configuration over. */
	public static void a(c_2 configuration) {
		a = configuration;
	}

	/** The billing status; while it is unknown, the check is sent. */
	public static b_2 a(Context context) {
		if (b == b_2.UNKNOWN) {
			a(context, new e(context.getPackageName(), 0));
		}
		return b;
	}

	static void a(boolean supported) {
		b = supported ? b_2.SUPPORTED : b_2.UNSUPPORTED;
	}

	static void b(boolean supported) {
		c = supported ? b_2.SUPPORTED : b_2.UNSUPPORTED;
	}

	static void a() {
		n = true;
	}

	public static void a(Context context, String itemId, boolean confirm, String developerPayload) {
		if (confirm) {
			r.add(itemId);
		}
		a(context, new i(context.getPackageName(), 0, itemId, developerPayload));
	}

	public static boolean a(Context context, String itemId) {
		return c(context).getBoolean(a(itemId), false);
	}

	private static void a(Context context, d request) {
		q.add(request);
		if (o != null) {
			b();
		} else if (p == null) {
			p = context.getApplicationContext();
			IntentFilter notices = new IntentFilter(IN_APP_NOTIFY);
			notices.addAction(PURCHASE_STATE_CHANGED);
			p.registerReceiver(t, notices);
			Intent bind = new Intent(BIND).setPackage("com.android.vending");
			if (!p.bindService(bind, s, Context.BIND_AUTO_CREATE)) {
				// No store app answers: billing is not supported here.
				p.unregisterReceiver(t);
				p = null;
				q.clear();
				a(false);
			}
		}
	}

	private static void b() {
		while (!q.isEmpty()) {
			d request = q.poll();
			try {
				request.a(o);
			} catch (RemoteException e) {
				request.a(k.RESULT_SERVICE_UNAVAILABLE);
			}
		}
	}

	private static void a(Context context, String signedData, String signature) {
		if (!b(signedData, signature)) {
			return;
		}
		try {
			JSONArray orders = new JSONObject(signedData).getJSONArray("orders");
			List<String> confirmed = new ArrayList<String>();
			SharedPreferences.Editor editor = c(context).edit();
			for (int index = 0; index < orders.length(); index++) {
				JSONObject order = orders.getJSONObject(index);
				String itemId = order.getString("productId");
				if (order.getInt("purchaseState") == 0) {
					editor.putBoolean(a(itemId), true);
					if (r.contains(itemId)) {
						confirmed.add(order.getString("notificationId"));
					}
				}
			}
			editor.commit();
			if (!confirmed.isEmpty()) {
				a(context, new g(context.getPackageName(), 0, confirmed.toArray(new String[0])));
			}
		} catch (JSONException e) {
			// Signed, yet not purchase information: nothing is recorded.
		}
	}

	/** Whether the store signed this data with the key of the configuration. */
	private static boolean b(String signedData, String signature) {
		try {
			X509EncodedKeySpec key = new X509EncodedKeySpec(Base64.decode(a.b(), Base64.DEFAULT));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(key));
			verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	/** The recorded item's key: the item id hashed with the configured salt. */
	private static String a(String itemId) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(a.a());
			return Base64.encodeToString(digest.digest(itemId.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static SharedPreferences c(Context context) {
		return context.getSharedPreferences("billing", Context.MODE_PRIVATE);
	}
}
