/*
 * Supplies a fixed list of 64 Vietnamese provinces and cities, each paired with an integer id, and
 * finds a province's position in such a list by its id. Each call to getProvinces builds a new
 * mutable ArrayList, so a caller can sort or filter its own copy without affecting other callers.
 * Province is a plain value holder with read-only accessors.
 */
package com.peldeza.kola.util;

import java.util.ArrayList;
import java.util.List;

public class Provinces {
    /**
     * Ids run from 1 to 64 in insertion order with no gaps or repeats, so in an unmodified list
     * the province with id n sits at index n - 1; for example, id 17 is at index 16. Ids follow
     * the order of these add calls rather than names, so Điện Biên (26) and Bạc Liêu (61) sit
     * outside alphabetical order.
     */
    public static List<Province> getProvinces() {
        List<Province> provinces = new ArrayList<>();
        provinces.add(new Province("An Giang", 1));
        provinces.add(new Province("Bà Rịa - Vũng Tầu", 2));
        provinces.add(new Province("Bình Dương", 3));
        provinces.add(new Province("Bình Phước", 4));
        provinces.add(new Province("Bình Thuận", 5));
        provinces.add(new Province("Bình Định", 6));
        provinces.add(new Province("Bắc Giang", 7));
        provinces.add(new Province("Bắc Kạn", 8));
        provinces.add(new Province("Bắc Ninh", 9));
        provinces.add(new Province("Bến Tre", 10));
        provinces.add(new Province("Cao Bằng", 11));
        provinces.add(new Province("Cà Mau", 12));
        provinces.add(new Province("Cần Thơ", 13));
        provinces.add(new Province("Gia Lai", 14));
        provinces.add(new Province("Hà Giang", 15));
        provinces.add(new Province("Hà Nam", 16));
        provinces.add(new Province("Hà Nội", 17));
        provinces.add(new Province("Hà Tây", 18));
        provinces.add(new Province("Hà Tĩnh", 19));
        provinces.add(new Province("Hòa Bình", 20));
        provinces.add(new Province("Hưng Yên", 21));
        provinces.add(new Province("Hải Dương", 22));
        provinces.add(new Province("Hải Phòng", 23));
        provinces.add(new Province("Hồ Chí Minh", 24));
        provinces.add(new Province("Khánh Hòa", 25));
        provinces.add(new Province("Điện Biên", 26));
        provinces.add(new Province("Kiên Giang", 27));
        provinces.add(new Province("Kon Tum", 28));
        provinces.add(new Province("Lai Châu", 29));
        provinces.add(new Province("Long An", 30));
        provinces.add(new Province("Lào Cai", 31));
        provinces.add(new Province("Lâm Đồng", 32));
        provinces.add(new Province("Lạng Sơn", 33));
        provinces.add(new Province("Nam Định", 34));
        provinces.add(new Province("Nghệ An", 35));
        provinces.add(new Province("Ninh Bình", 36));
        provinces.add(new Province("Ninh Thuận", 37));
        provinces.add(new Province("Phú Thọ", 38));
        provinces.add(new Province("Phú Yên", 39));
        provinces.add(new Province("Quảng Bình", 40));
        provinces.add(new Province("Quảng Nam", 41));
        provinces.add(new Province("Quảng Ngãi", 42));
        provinces.add(new Province("Quảng Ninh", 43));
        provinces.add(new Province("Quảng Trị", 44));
        provinces.add(new Province("Sơn La", 45));
        provinces.add(new Province("Thanh Hóa", 46));
        provinces.add(new Province("Thái Bình", 47));
        provinces.add(new Province("Thái Nguyên", 48));
        provinces.add(new Province("Thừa Thiên - Huế", 49));
        provinces.add(new Province("Tiền Giang", 50));
        provinces.add(new Province("Trà Vinh", 51));
        provinces.add(new Province("Tuyên Quang", 52));
        provinces.add(new Province("Tây Ninh", 53));
        provinces.add(new Province("Vĩnh Long", 54));
        provinces.add(new Province("Vĩnh Phúc", 55));
        provinces.add(new Province("Yên Bái", 56));
        provinces.add(new Province("Đà Nẵng", 57));
        provinces.add(new Province("Đắk Lắk", 58));
        provinces.add(new Province("Đồng Nai", 59));
        provinces.add(new Province("Đồng Tháp", 60));
        provinces.add(new Province("Bạc Liêu", 61));
        provinces.add(new Province("Sóc Trăng", 62));
        provinces.add(new Province("Hậu Giang", 63));
        provinces.add(new Province("Đắk Nông", 64));
        return provinces;
    }

    /**
     * Linear search that returns the index of the first element with a matching id, or -1 when no
     * element has it. With the list from getProvinces, id 24 gives 23, while id 0 or 65 gives -1.
     * It works on any list, including a filtered one, where the index no longer equals id - 1; an
     * empty list returns -1 at once.
     */
    public static int indexOfProvince(int id, List<Province> provinces) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Static nested class, so it can be created without a Provinces instance; it has no setters,
     * so name and id stay as given to the constructor.
     */
    public static class Province {
        private String name;
        private int id;

        public Province(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
