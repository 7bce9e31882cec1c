/*
 * Maps a region with a name and a list of cities, each city holding a name and a list of area name
 * strings, filled by Gson by field name.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class LocationJson {


    /**
     * name : 北京市
     * city : [{"name":"北京","area":["东城区","西城区","朝阳区","丰台区","石景山区","海淀区","门头沟区","房山区","通州区","顺义区","昌平区","大兴区","怀柔区","平谷区","密云区","延庆区"]}]
     */

    public String name;
    public List<CityBean> city;

    public class CityBean {
        /**
         * name : 北京
         * area : ["东城区","西城区","朝阳区","丰台区","石景山区","海淀区","门头沟区","房山区","通州区","顺义区","昌平区","大兴区","怀柔区","平谷区","密云区","延庆区"]
         */

        public String name;
        /**
         * Area names are kept in the order they appear in the JSON array.
         */
        public List<String> area;
    }
}
