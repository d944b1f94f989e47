/*
 * A tree of location data: a flat list of CityBean entries beside an Earth node that holds
 * countries, each with a list of stations. Gson's SerializedName annotations map keys that begin
 * with @ onto the id and name fields, since such keys are not valid Java identifiers. GlobalTask
 * parses one asset into this bean and afterwards replaces cityBean with a list parsed from a
 * second asset.
 */
package com.bramemex.ziya.personal.model;

import com.bramemex.ziya.home.entity.CityBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalBean {
    private List<CityBean> cityBean;

    /**
     * Gson uses the field name as the JSON key when no annotation is present, so the input must
     * spell this key exactly as Earth. The same holds for Country and Station below.
     */
    private EarthBean Earth;

    public List<CityBean> getCityBean() {
        return cityBean;
    }

    public void setCityBean(List<CityBean> cityBean) {
        this.cityBean = cityBean;
    }

    public EarthBean getEarth() {
        return Earth;
    }

    public void setEarth(EarthBean Earth) {
        this.Earth = Earth;
    }

    public static class EarthBean {
        private List<CountryBean> Country;

        public List<CountryBean> getCountry() {
            return Country;
        }

        public void setCountry(List<CountryBean> Country) {
            this.Country = Country;
        }

        public static class CountryBean {
            private List<StationBean> Station;
            @SerializedName("@CountryID")
            private String countryId;
            @SerializedName("@CountryName")
            private String countryName;

            /**
             * Gson reads and writes the annotated fields directly, so these accessor names do not
             * affect parsing. Callers must still use them exactly as written.
             */
            public String get_$CountryID81() {
                return countryId;
            }

            public void set_$CountryID81(String countryId) {
                this.countryId = countryId;
            }

            public String get_$CountryName71() {
                return countryName;
            }

            public void set_$CountryName71(String countryName) {
                this.countryName = countryName;
            }

            public List<StationBean> getStation() {
                return Station;
            }

            public void setStation(List<StationBean> Station) {
                this.Station = Station;
            }

            public static class StationBean {
                @SerializedName("@StationID")
                private String stationId;
                @SerializedName("@StationName")
                private String stationName;

                public String get_$StationID153() {
                    return stationId;
                }

                public void set_$StationID153(String stationId) {
                    this.stationId = stationId;
                }

                public String get_$StationName49() {
                    return stationName;
                }

                public void set_$StationName49(String stationName) {
                    this.stationName = stationName;
                }
            }
        }
    }
}
