/*
 * Locates the device once, turns the fix into a place with the platform Geocoder and hands the
 * place back through setResult. onCreate asks for permission when fine location is missing, and
 * onResume then drives the work. It stops once an address is held; otherwise it either reports
 * location as off or calls locate. locate feeds showLocation, which sets location and address
 * together and enables the button, and returnLocation, run from the button, reads both.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Finds where the device is (its last known GPS or network location, else the next one), names
 * the place through the Geocoder and, on the button, returns it to the caller: extras city,
 * city_code, Lon, Lan, Address, province and district. With location off it offers the settings.
 */
public class MGBaiduMapActivity extends BaseActivity {
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    private Geocoder geocoder;
    private TextView addressView;
    private View useButton;
    /**
     * Both this field and address are set by showLocation. A non-null address ends further
     * locating in onResume, and returnLocation reads both fields.
     */
    private Location location;
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        setTitle("当前位置");
        // The Chinese locale decides the language of getLocality, which returnLocation matches
        // exactly against home_city_names.
        geocoder = new Geocoder(this, Locale.CHINA);
        addressView = (TextView) findViewById(R.id.map_address_tv);
        useButton = findViewById(R.id.map_use_btn);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnLocation();
            }
        });
        // Both permissions are asked for, but hasPermission checks only fine location, so onResume
        // locates only once that one is granted.
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Locates each time the screen shows until a place is found, so a return from the location
     * settings or from the permission request tries again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without permission the location calls below would throw SecurityException, so nothing is
        // tried until it is granted.
        if (address != null || !hasPermission()) {
            return;
        }
        if (!isOPen(this)) {
            addressView.setText(R.string.map_location_off);
            showOpenGps(this);
        } else {
            locate();
        }
    }

    private boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A GPS fix is preferred over a network one, and a last known fix is used whatever its
        // age.
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            showLocation(last);
            return;
        }
        addressView.setText(R.string.map_locating);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Uses GPS when it is enabled, else network. The null looper runs the callback on this
        // thread's looper, the main one here, so showLocation can update views.
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                showLocation(location);
            }
        }, null);
    }

    private void showLocation(Location location) {
        this.location = location;
        try {
            // Asks for one result. A null or empty list, or an IOException, leaves address null
            // and the button disabled.
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            address = null;
        }
        if (address == null) {
            addressView.setText(R.string.map_no_address);
        } else {
            addressView.setText(address.getAddressLine(0));
        }
        useButton.setEnabled(address != null);
    }

    private void returnLocation() {
        String city = address.getLocality();
        // The locality's position in home_city_names picks the code at the same position in
        // home_city_codes, so the two arrays must stay in step. The third name gives index 2 and
        // so the third code, while a locality not listed, or null, gives -1 and an empty
        // city_code.
        int index = Arrays.asList(getResources().getStringArray(R.array.home_city_names)).indexOf(city);
        Intent data = new Intent();
        data.putExtra("city", city);
        data.putExtra("city_code", index < 0 ? "" : getResources().getStringArray(R.array.home_city_codes)[index]);
        data.putExtra("Lon", location.getLongitude());
        data.putExtra("Lan", location.getLatitude());
        data.putExtra("Address", address.getAddressLine(0));
        data.putExtra("province", address.getAdminArea());
        data.putExtra("district", address.getSubLocality());
        setResult(RESULT_OK, data);
        finish();
    }
}
