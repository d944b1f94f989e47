// Part of the Tencent LBS search stand-in (not in the real SDK): the places it answers from, read from tencent_places.tsv.
// The file is on the class path (stubs/resources): one place a line, name, address, lat, lng, tab-separated; # starts a comment.
package com.tencent.lbssearch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    public static final class Place {
        public final String name;
        public final String address;
        public final double lat;
        public final double lng;

        Place(String name, String address, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static List<Place> places;

    private PlaceList() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            InputStream in = PlaceList.class.getResourceAsStream("/tencent_places.tsv");
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] f = line.split("\t");
                        if (line.startsWith("#") || f.length < 4) {
                            continue;
                        }
                        list.add(new Place(f[0], f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3])));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("tencent_places.tsv unreadable", e);
                }
            }
            places = list;
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** All places, nearest first. */
    public static List<Place> byDistance(final double lat, final double lng) {
        List<Place> sorted = new ArrayList<>(all());
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return sorted;
    }

    public static Place nearest(double lat, double lng) {
        List<Place> sorted = byDistance(lat, lng);
        return sorted.isEmpty() ? null : sorted.get(0);
    }
}
