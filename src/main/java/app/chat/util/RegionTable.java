/*
 * Builds a fixed two-level lookup once, when the class is initialized: 34 top-level regions, each
 * holding its own list of cities, prefectures or similar units. The static initializer fills the
 * shared provinces array one block at a time. Each block creates a fresh city array, appends City
 * records under keys 0, 1, 2 and so on, then appends a Province wrapping that array under the next
 * province key. Keys at both levels are dense positions from zero, so callers walk provinces by
 * index and then a province's cities by index. There are no methods: callers read the public
 * fields directly and all share the same objects.
 */
package app.chat.util;

import android.util.SparseArray;

/**
 * All content is static and lives in the provinces field, so callers use RegionTable.provinces
 * without creating an instance.
 */
public class RegionTable {

    /**
     * One top-level region: a Chinese display name plus its own city array, keyed from 0 in the
     * order the initializer appended them.
     */
    public static class Province {
        /**
         * For the four single-city municipality blocks (keys 1 to 4) this equals the one city's
         * name, e.g. 上海市 at key 1. For the two special-region blocks (keys 31 and 32) it is
         * shorter than the city's name.
         */
        public String name;
        /**
         * Key i holds the i-th appended City and keys run 0 to size()-1 with no gaps, so get(i)
         * and valueAt(i) return the same entry. Every block in the initializer appends at least
         * one city.
         */
        public SparseArray<City> cities;

        /**
         * Keeps a reference to the caller's city array, not a copy, so later changes to that array
         * show through this Province.
         */
        public Province(int code, String name, SparseArray<City> cities) {
            this.name = name;
            this.cities = cities;
        }
    }

    /**
     * Leaf entry with two numeric identifiers and a name. code is a seven-digit number whose first
     * five digits match the number passed for its province (1010101 under 1010100). areaCode is a
     * six-digit number whose first two digits are the same within each block, e.g. 44 for every
     * Guangdong entry.
     */
    public static class City {
        /**
         * Usually the province number plus position plus one: Guangzhou gives 1010100 + 0 + 1 =
         * 1010101. This is not always so: Shandong key 8 holds 1011310 and 1011309 appears
         * nowhere. Read the code from the entry instead of computing it from a position.
         */
        public int code;
        /**
         * Most values end in 00, but some do not, such as 429005 in Hubei, 469002 in Hainan,
         * 659001 in Xinjiang and 719003 in the Taiwan block. The two special regions use 810000
         * and 820000. Code that parses these values cannot assume one fixed digit pattern.
         */
        public int areaCode;
        /**
         * Full Chinese name. Besides cities it can be a prefecture, league, forestry district or
         * autonomous prefecture, e.g. 神农架林区 in Hubei or 锡林郭勒盟 in Inner Mongolia.
         */
        public String name;

        /**
         * Stores the three values unchanged. Nothing checks digit counts, ranges or uniqueness.
         */
        public City(int code, int areaCode, String name) {
            this.code = code;
            this.areaCode = areaCode;
            this.name = name;
        }
    }

    /**
     * Keys 0 to 33, one per block below, in append order. final fixes only the reference: entries
     * and their public fields can still be replaced. Because this is the one shared instance, such
     * a change is seen by every reader.
     */
    public static final SparseArray<Province> provinces;

    static {
        // The initializer creates the array empty and fills it. The JVM runs a static initializer
        // once, during class initialization, before other threads can read the field.
        provinces = new SparseArray<>();

        // GuangDong Province
        {
            // Each block builds its own local array, so no two provinces share a city array. The
            // braces scope the name cities so the next block can reuse it.
            final SparseArray<City> cities = new SparseArray<>();
            // append is given keys 0, 1, 2 and so on in rising order, which lets SparseArray add
            // at the end without searching or shifting. An out-of-order key would still be stored,
            // but through the slower insert path. Reusing an existing key would replace the
            // earlier city.
            cities.append(0, new City(1010101, 440100, "广州市"));
            // Key order is not area-code order: key 1 holds 440300 while key 4 holds 440200.
            // Sorting by key and sorting by areaCode give different lists.
            cities.append(1, new City(1010102, 440300, "深圳市"));
            cities.append(2, new City(1010103, 440400, "珠海市"));
            cities.append(3, new City(1010104, 440500, "汕头市"));
            cities.append(4, new City(1010105, 440200, "韶关市"));
            cities.append(5, new City(1010106, 441600, "河源市"));
            cities.append(6, new City(1010107, 441400, "梅州市"));
            cities.append(7, new City(1010108, 441300, "惠州市"));
            cities.append(8, new City(1010109, 441500, "汕尾市"));
            cities.append(9, new City(1010110, 441900, "东莞市"));
            cities.append(10, new City(1010111, 442000, "中山市"));
            cities.append(11, new City(1010112, 440700, "江门市"));
            cities.append(12, new City(1010113, 440600, "佛山市"));
            cities.append(13, new City(1010114, 441700, "阳江市"));
            cities.append(14, new City(1010115, 440800, "湛江市"));
            cities.append(15, new City(1010116, 440900, "茂名市"));
            cities.append(16, new City(1010117, 441200, "肇庆市"));
            cities.append(17, new City(1010118, 445300, "云浮市"));
            cities.append(18, new City(1010119, 441800, "清远市"));
            cities.append(19, new City(1010120, 445100, "潮州市"));
            cities.append(20, new City(1010121, 445200, "揭阳市"));

            // Province key 0. The 21 cities appended above give cities.size() of 21, so valid city
            // keys are 0 to 20.
            provinces.append(0, new Province(1010100, "广东省", cities));
        }

        // ShangHai
        {
            final SparseArray<City> cities = new SparseArray<>();
            // Municipality blocks hold a single entry whose name repeats the province name.
            // Walking both levels therefore yields the same text at each level.
            cities.append(0, new City(1010201, 310100, "上海市"));

            // Province key 1 with one city, whose code follows the usual pattern: 1010200 + 0 + 1
            // = 1010201.
            provinces.append(1, new Province(1010200, "上海市", cities));
        }

        // BeiJing
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1010301, 110100, "北京市"));

            // Province key 2, one city, code 1010301.
            provinces.append(2, new Province(1010300, "北京市", cities));
        }

        // TianJin
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1010401, 120100, "天津市"));

            // Province key 3, one city, code 1010401.
            provinces.append(3, new Province(1010400, "天津市", cities));
        }

        // ChongQing
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1010501, 500100, "重庆市"));

            // Province key 4, one city, code 1010501; this is the last of the four single-city
            // municipality blocks.
            provinces.append(4, new Province(1010500, "重庆市", cities));
        }

        // ZheJiang Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            // Key 0 here is 330200 and key 1 is 330100, so key 0 is not always the entry with the
            // lowest area code.
            cities.append(0, new City(1010601, 330200, "宁波市"));
            cities.append(1, new City(1010602, 330100, "杭州市"));
            cities.append(2, new City(1010603, 330300, "温州市"));
            cities.append(3, new City(1010604, 330400, "嘉兴市"));
            cities.append(4, new City(1010605, 330500, "湖州市"));
            cities.append(5, new City(1010606, 330600, "绍兴市"));
            cities.append(6, new City(1010607, 330700, "金华市"));
            cities.append(7, new City(1010608, 330800, "衢州市"));
            cities.append(8, new City(1010609, 331100, "丽水市"));
            cities.append(9, new City(1010610, 331000, "台州市"));
            cities.append(10, new City(1010611, 330900, "舟山市"));

            // Province key 5 with 11 cities, keys 0 to 10; the last code is 1010600 + 10 + 1 =
            // 1010611.
            provinces.append(5, new Province(1010600, "浙江省", cities));
        }

        // JiangSu Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1010701, 320100, "南京市"));
            cities.append(1, new City(1010702, 320300, "徐州市"));
            cities.append(2, new City(1010703, 320700, "连云港市"));
            cities.append(3, new City(1010704, 320800, "淮安市"));
            cities.append(4, new City(1010705, 321300, "宿迁市"));
            cities.append(5, new City(1010706, 320900, "盐城市"));
            cities.append(6, new City(1010707, 321000, "扬州市"));
            cities.append(7, new City(1010708, 321200, "泰州市"));
            cities.append(8, new City(1010709, 320600, "南通市"));
            cities.append(9, new City(1010710, 321100, "镇江市"));
            cities.append(10, new City(1010711, 320400, "常州市"));
            cities.append(11, new City(1010712, 320200, "无锡市"));
            cities.append(12, new City(1010713, 320500, "苏州市"));

            // Province key 6 with 13 cities, keys 0 to 12.
            provinces.append(6, new Province(1010700, "江苏省", cities));
        }

        // FuJian Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1010801, 350100, "福州市"));
            cities.append(1, new City(1010802, 350200, "厦门市"));
            cities.append(2, new City(1010803, 350400, "三明市"));
            cities.append(3, new City(1010804, 350300, "莆田市"));
            cities.append(4, new City(1010805, 350500, "泉州市"));
            cities.append(5, new City(1010806, 350600, "漳州市"));
            cities.append(6, new City(1010807, 350700, "南平市"));
            cities.append(7, new City(1010808, 350800, "龙岩市"));
            cities.append(8, new City(1010809, 350900, "宁德市"));

            // Province key 7 with 9 cities, keys 0 to 8.
            provinces.append(7, new Province(1010800, "福建省", cities));
        }

        // HuBei Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1010901, 420100, "武汉市"));
            cities.append(1, new City(1010902, 420200, "黄石市"));
            cities.append(2, new City(1010903, 420600, "襄阳市"));
            cities.append(3, new City(1010904, 420300, "十堰市"));
            cities.append(4, new City(1010905, 421000, "荆州市"));
            cities.append(5, new City(1010906, 420500, "宜昌市"));
            cities.append(6, new City(1010907, 420900, "孝感市"));
            cities.append(7, new City(1010908, 421100, "黄冈市"));
            cities.append(8, new City(1010909, 421200, "咸宁市"));
            // From key 9 on this block mixes shapes: an autonomous prefecture with 422800, then
            // keys 13 to 16 whose areaCode values end in nonzero digits (429005, 429006, 429004,
            // 429021).
            cities.append(9, new City(1010910, 422800, "恩施土家族苗族自治州"));
            cities.append(10, new City(1010911, 420700, "鄂州市"));
            cities.append(11, new City(1010912, 420800, "荆门市"));
            cities.append(12, new City(1010913, 421300, "随州市"));
            cities.append(13, new City(1010914, 429005, "潜江市"));
            cities.append(14, new City(1010915, 429006, "天门市"));
            cities.append(15, new City(1010916, 429004, "仙桃市"));
            cities.append(16, new City(1010917, 429021, "神农架林区"));

            // Province key 8 with 17 cities, keys 0 to 16, the last with code 1010917.
            provinces.append(8, new Province(1010900, "湖北省", cities));
        }

        // HuNan Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011001, 430100, "长沙市"));
            cities.append(1, new City(1011002, 430200, "株洲市"));
            cities.append(2, new City(1011003, 430300, "湘潭市"));
            cities.append(3, new City(1011004, 430400, "衡阳市"));
            cities.append(4, new City(1011005, 430500, "邵阳市"));
            cities.append(5, new City(1011006, 430600, "岳阳市"));
            cities.append(6, new City(1011007, 430700, "常德市"));
            cities.append(7, new City(1011008, 430800, "张家界市"));
            cities.append(8, new City(1011009, 431000, "郴州市"));
            cities.append(9, new City(1011010, 430900, "益阳市"));
            cities.append(10, new City(1011011, 431100, "永州市"));
            cities.append(11, new City(1011012, 431200, "怀化市"));
            cities.append(12, new City(1011013, 431300, "娄底市"));
            cities.append(13, new City(1011014, 433100, "湘西土家族苗族自治州"));

            // Province key 9 with 14 cities; key 13 is an autonomous prefecture with areaCode
            // 433100.
            provinces.append(9, new Province(1011000, "湖南省", cities));
        }

        // SiChuan Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011101, 510100, "成都市"));
            cities.append(1, new City(1011102, 510300, "自贡市"));
            cities.append(2, new City(1011103, 510400, "攀枝花市"));
            cities.append(3, new City(1011104, 510500, "泸州市"));
            cities.append(4, new City(1011105, 510700, "绵阳市"));
            cities.append(5, new City(1011106, 510600, "德阳市"));
            cities.append(6, new City(1011107, 510800, "广元市"));
            cities.append(7, new City(1011108, 510900, "遂宁市"));
            cities.append(8, new City(1011109, 511000, "内江市"));
            cities.append(9, new City(1011110, 511100, "乐山市"));
            cities.append(10, new City(1011111, 511500, "宜宾市"));
            cities.append(11, new City(1011112, 511600, "广安市"));
            cities.append(12, new City(1011113, 511300, "南充市"));
            cities.append(13, new City(1011114, 511700, "达州市"));
            cities.append(14, new City(1011115, 511900, "巴中市"));
            cities.append(15, new City(1011116, 511800, "雅安市"));
            cities.append(16, new City(1011117, 511400, "眉山市"));
            cities.append(17, new City(1011118, 512000, "资阳市"));
            cities.append(18, new City(1011119, 513200, "阿坝藏族羌族自治州"));
            cities.append(19, new City(1011120, 513300, "甘孜藏族自治州"));
            cities.append(20, new City(1011121, 513400, "凉山彝族自治州"));

            // Province key 10 with 21 cities, keys 0 to 20. Keys 18 to 20 are autonomous
            // prefectures with areaCode 513200, 513300 and 513400.
            provinces.append(10, new Province(1011100, "四川省", cities));
        }

        // HaiNan
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011201, 460100, "海口市"));
            // Key 1 uses 460400 and key 5 uses 460200, while keys 2 to 4 and 6 to 7 use values
            // starting 469. Both shapes occur within one province.
            cities.append(1, new City(1011202, 460400, "儋州市"));
            cities.append(2, new City(1011203, 469002, "琼海市"));
            cities.append(3, new City(1011204, 469006, "万宁市"));
            cities.append(4, new City(1011205, 469007, "东方市"));
            cities.append(5, new City(1011206, 460200, "三亚市"));
            cities.append(6, new City(1011207, 469005, "文昌市"));
            cities.append(7, new City(1011208, 469001, "五指山市"));

            // Province key 11 with 8 cities, keys 0 to 7.
            provinces.append(11, new Province(1011200, "海南省", cities));
        }

        // ShanDong Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011301, 370100, "济南市"));
            cities.append(1, new City(1011302, 370200, "青岛市"));
            cities.append(2, new City(1011303, 370300, "淄博市"));
            cities.append(3, new City(1011304, 370400, "枣庄市"));
            cities.append(4, new City(1011305, 370500, "东营市"));
            cities.append(5, new City(1011306, 370700, "潍坊市"));
            cities.append(6, new City(1011307, 370600, "烟台市"));
            cities.append(7, new City(1011308, 371000, "威海市"));
            // Here the code jumps from 1011308 at key 7 to 1011310 at key 8, so from this key on
            // code minus province number is position plus two, not plus one.
            cities.append(8, new City(1011310, 371400, "德州市"));
            cities.append(9, new City(1011311, 371300, "临沂市"));
            cities.append(10, new City(1011312, 371500, "聊城市"));
            cities.append(11, new City(1011313, 371600, "滨州市"));
            cities.append(12, new City(1011314, 371700, "菏泽市"));
            cities.append(13, new City(1011315, 371100, "日照市"));
            cities.append(14, new City(1011316, 370900, "泰安市"));
            cities.append(15, new City(1011317, 370800, "济宁市"));

            // Province key 12 with 16 cities. Because of that jump, the last code is 1011317
            // although 1011300 + 15 + 1 would give 1011316.
            provinces.append(12, new Province(1011300, "山东省", cities));
        }

        // ShanXi Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011401, 140100, "太原市"));
            cities.append(1, new City(1011402, 140200, "大同市"));
            cities.append(2, new City(1011403, 140300, "阳泉市"));
            cities.append(3, new City(1011404, 140500, "晋城市"));
            cities.append(4, new City(1011405, 140600, "朔州市"));
            cities.append(5, new City(1011406, 140700, "晋中市"));
            cities.append(6, new City(1011407, 140900, "忻州市"));
            cities.append(7, new City(1011408, 141100, "吕梁市"));
            cities.append(8, new City(1011409, 141000, "临汾市"));
            cities.append(9, new City(1011410, 140800, "运城市"));
            cities.append(10, new City(1011411, 140400, "长治市"));

            // Province key 13 (山西省) with 11 cities. Its English block label differs by one letter
            // from key 19 (陕西省), so search by Chinese name or key rather than by label.
            provinces.append(13, new Province(1011400, "山西省", cities));
        }

        // LiaoNing Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011501, 210100, "沈阳市"));
            cities.append(1, new City(1011502, 210200, "大连市"));
            cities.append(2, new City(1011503, 210300, "鞍山市"));
            cities.append(3, new City(1011504, 210400, "抚顺市"));
            cities.append(4, new City(1011505, 210500, "本溪市"));
            cities.append(5, new City(1011506, 210600, "丹东市"));
            cities.append(6, new City(1011507, 210700, "锦州市"));
            cities.append(7, new City(1011508, 211400, "葫芦岛市"));
            cities.append(8, new City(1011509, 210800, "营口市"));
            cities.append(9, new City(1011510, 211100, "盘锦市"));
            cities.append(10, new City(1011511, 210900, "阜新市"));
            cities.append(11, new City(1011512, 211000, "辽阳市"));
            cities.append(12, new City(1011513, 211300, "朝阳市"));
            cities.append(13, new City(1011514, 211200, "铁岭市"));

            // Province key 14 with 14 cities; key 7 holds 211400, the highest areaCode in the
            // block, out of numeric order.
            provinces.append(14, new Province(1011500, "辽宁省", cities));
        }

        // HeiLongJiang Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011601, 230100, "哈尔滨市"));
            cities.append(1, new City(1011602, 230200, "齐齐哈尔市"));
            cities.append(2, new City(1011603, 230400, "鹤岗市"));
            cities.append(3, new City(1011604, 230500, "双鸭山市"));
            cities.append(4, new City(1011605, 230300, "鸡西市"));
            cities.append(5, new City(1011606, 230600, "大庆市"));
            cities.append(6, new City(1011607, 230700, "伊春市"));
            cities.append(7, new City(1011608, 231000, "牡丹江市"));
            cities.append(8, new City(1011609, 230800, "佳木斯市"));
            cities.append(9, new City(1011610, 230900, "七台河市"));
            cities.append(10, new City(1011611, 231100, "黑河市"));
            cities.append(11, new City(1011612, 231200, "绥化市"));
            cities.append(12, new City(1011613, 232700, "大兴安岭地区"));

            // Province key 15 with 13 cities; the last, key 12, is a district with areaCode
            // 232700.
            provinces.append(15, new Province(1011600, "黑龙江省", cities));
        }

        // JiLin Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011701, 220100, "长春市"));
            cities.append(1, new City(1011702, 220200, "吉林市"));
            cities.append(2, new City(1011703, 220300, "四平市"));
            cities.append(3, new City(1011704, 220500, "通化市"));
            cities.append(4, new City(1011705, 220600, "白山市"));
            cities.append(5, new City(1011706, 220700, "松原市"));
            cities.append(6, new City(1011707, 220800, "白城市"));
            // An autonomous prefecture sits at key 7, before key 8's 220400, so prefectures are
            // not always listed last.
            cities.append(7, new City(1011708, 222400, "延边朝鲜族自治州"));
            cities.append(8, new City(1011709, 220400, "辽源市"));

            // Province key 16 with 9 cities, keys 0 to 8.
            provinces.append(16, new Province(1011700, "吉林省", cities));
        }

        // HeBei Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011801, 130100, "石家庄市"));
            cities.append(1, new City(1011802, 130400, "邯郸市"));
            cities.append(2, new City(1011803, 130500, "邢台市"));
            cities.append(3, new City(1011804, 130600, "保定市"));
            cities.append(4, new City(1011805, 130700, "张家口市"));
            cities.append(5, new City(1011806, 130800, "承德市"));
            cities.append(6, new City(1011807, 130300, "秦皇岛市"));
            cities.append(7, new City(1011808, 130200, "唐山市"));
            cities.append(8, new City(1011809, 130900, "沧州市"));
            cities.append(9, new City(1011810, 131000, "廊坊市"));
            cities.append(10, new City(1011811, 131100, "衡水市"));

            // Province key 17 with 11 cities, keys 0 to 10.
            provinces.append(17, new Province(1011800, "河北省", cities));
        }

        // HeNan Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1011901, 410100, "郑州市"));
            cities.append(1, new City(1011902, 410200, "开封市"));
            cities.append(2, new City(1011903, 410300, "洛阳市"));
            cities.append(3, new City(1011904, 410400, "平顶山市"));
            cities.append(4, new City(1011905, 410800, "焦作市"));
            cities.append(5, new City(1011906, 410600, "鹤壁市"));
            cities.append(6, new City(1011907, 410700, "新乡市"));
            cities.append(7, new City(1011908, 410500, "安阳市"));
            cities.append(8, new City(1011909, 410900, "濮阳市"));
            cities.append(9, new City(1011910, 411000, "许昌市"));
            cities.append(10, new City(1011911, 411100, "漯河市"));
            cities.append(11, new City(1011912, 411200, "三门峡市"));
            cities.append(12, new City(1011913, 411300, "南阳市"));
            cities.append(13, new City(1011914, 411400, "商丘市"));
            cities.append(14, new City(1011915, 411600, "周口市"));
            cities.append(15, new City(1011916, 411700, "驻马店市"));
            cities.append(16, new City(1011917, 411500, "信阳市"));

            // Province key 18 with 17 cities, keys 0 to 16, the last with code 1011917.
            provinces.append(18, new Province(1011900, "河南省", cities));
        }

        // ShaanXi Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012001, 610100, "西安市"));
            cities.append(1, new City(1012002, 610200, "铜川市"));
            cities.append(2, new City(1012003, 610300, "宝鸡市"));
            cities.append(3, new City(1012004, 610400, "咸阳市"));
            cities.append(4, new City(1012005, 610500, "渭南市"));
            cities.append(5, new City(1012006, 610600, "延安市"));
            cities.append(6, new City(1012007, 610700, "汉中市"));
            cities.append(7, new City(1012008, 610800, "榆林市"));
            cities.append(8, new City(1012009, 611000, "商洛市"));
            cities.append(9, new City(1012010, 610900, "安康市"));

            // Province key 19 with 10 cities; key 8 holds 611000 and key 9 holds 610900, again not
            // in area-code order.
            provinces.append(19, new Province(1012000, "陕西省", cities));
        }

        // AnHui Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            // Key 0 of this block is 340700 and the 340100 entry comes at key 1, so the first
            // entry of a province cannot be assumed to be its lowest-coded one.
            cities.append(0, new City(1012101, 340700, "铜陵市"));
            cities.append(1, new City(1012102, 340100, "合肥市"));
            cities.append(2, new City(1012103, 340400, "淮南市"));
            cities.append(3, new City(1012104, 340600, "淮北市"));
            cities.append(4, new City(1012105, 340200, "芜湖市"));
            cities.append(5, new City(1012106, 340300, "蚌埠市"));
            cities.append(6, new City(1012107, 340500, "马鞍山市"));
            cities.append(7, new City(1012108, 340800, "安庆市"));
            cities.append(8, new City(1012109, 341000, "黄山市"));
            cities.append(9, new City(1012110, 341100, "滁州市"));
            cities.append(10, new City(1012111, 341200, "阜阳市"));
            cities.append(11, new City(1012112, 341600, "亳州市"));
            cities.append(12, new City(1012113, 341300, "宿州市"));
            cities.append(13, new City(1012114, 341700, "池州市"));
            cities.append(14, new City(1012115, 341500, "六安市"));
            cities.append(15, new City(1012116, 341800, "宣城市"));

            // Province key 20 with 16 cities, keys 0 to 15.
            provinces.append(20, new Province(1012100, "安徽省", cities));
        }

        // JiangXi Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012201, 360100, "南昌市"));
            cities.append(1, new City(1012202, 360200, "景德镇市"));
            cities.append(2, new City(1012203, 360300, "萍乡市"));
            cities.append(3, new City(1012204, 360500, "新余市"));
            cities.append(4, new City(1012205, 360400, "九江市"));
            cities.append(5, new City(1012206, 360600, "鹰潭市"));
            cities.append(6, new City(1012207, 361100, "上饶市"));
            cities.append(7, new City(1012208, 360900, "宜春市"));
            cities.append(8, new City(1012209, 361000, "抚州市"));
            cities.append(9, new City(1012210, 360800, "吉安市"));
            cities.append(10, new City(1012211, 360700, "赣州市"));

            // Province key 21 with 11 cities, keys 0 to 10.
            provinces.append(21, new Province(1012200, "江西省", cities));
        }

        // YunNan Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012301, 530100, "昆明市"));
            cities.append(1, new City(1012302, 530300, "曲靖市"));
            cities.append(2, new City(1012303, 530400, "玉溪市"));
            cities.append(3, new City(1012304, 530600, "昭通市"));
            cities.append(4, new City(1012305, 530800, "普洱市"));
            cities.append(5, new City(1012306, 530900, "临沧市"));
            cities.append(6, new City(1012307, 530500, "保山市"));
            cities.append(7, new City(1012308, 530700, "丽江市"));
            // Keys 8 to 15 are all autonomous prefectures with areaCode values from 532300 to
            // 533400, appended in no numeric order.
            cities.append(8, new City(1012309, 532600, "文山壮族苗族自治州"));
            cities.append(9, new City(1012310, 532500, "红河哈尼族彝族自治州"));
            cities.append(10, new City(1012311, 532800, "西双版纳傣族自治州"));
            cities.append(11, new City(1012312, 532300, "楚雄彝族自治州"));
            cities.append(12, new City(1012313, 532900, "大理白族自治州"));
            cities.append(13, new City(1012314, 533100, "德宏傣族景颇族自治州"));
            cities.append(14, new City(1012315, 533300, "怒江傈僳族自治州"));
            cities.append(15, new City(1012316, 533400, "迪庆藏族自治州"));

            // Province key 22 with 16 cities, keys 0 to 15.
            provinces.append(22, new Province(1012300, "云南省", cities));
        }

        // GuiZhou Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012401, 520100, "贵阳市"));
            cities.append(1, new City(1012402, 520200, "六盘水市"));
            cities.append(2, new City(1012403, 520300, "遵义市"));
            cities.append(3, new City(1012404, 520600, "铜仁市"));
            cities.append(4, new City(1012405, 520500, "毕节市"));
            cities.append(5, new City(1012406, 520400, "安顺市"));
            cities.append(6, new City(1012407, 522300, "黔西南布依族苗族自治州"));
            cities.append(7, new City(1012408, 522600, "黔东南苗族侗族自治州"));
            cities.append(8, new City(1012409, 522700, "黔南布依族苗族自治州"));

            // Province key 23 with 9 cities; keys 6 to 8 are autonomous prefectures.
            provinces.append(23, new Province(1012400, "贵州省", cities));
        }

        // GanSu Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012501, 620100, "兰州市"));
            cities.append(1, new City(1012502, 620300, "金昌市"));
            cities.append(2, new City(1012503, 620400, "白银市"));
            cities.append(3, new City(1012504, 620500, "天水市"));
            cities.append(4, new City(1012505, 620200, "嘉峪关市"));
            cities.append(5, new City(1012506, 620800, "平凉市"));
            cities.append(6, new City(1012507, 621000, "庆阳市"));
            cities.append(7, new City(1012508, 621200, "陇南市"));
            cities.append(8, new City(1012509, 620600, "武威市"));
            cities.append(9, new City(1012510, 620700, "张掖市"));
            cities.append(10, new City(1012511, 620900, "酒泉市"));
            cities.append(11, new City(1012512, 623000, "甘南藏族自治州"));
            cities.append(12, new City(1012513, 622900, "临夏回族自治州"));
            cities.append(13, new City(1012514, 621100, "定西市"));

            // Province key 24 with 14 cities; key 11 holds 623000 and key 13 holds 621100.
            provinces.append(24, new Province(1012500, "甘肃省", cities));
        }

        // QingHai Province
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012601, 630100, "西宁市"));
            cities.append(1, new City(1012602, 630200, "海东市"));
            cities.append(2, new City(1012603, 632200, "海北藏族自治州"));
            cities.append(3, new City(1012604, 632300, "黄南藏族自治州"));
            cities.append(4, new City(1012605, 632500, "海南藏族自治州"));
            cities.append(5, new City(1012606, 632600, "果洛藏族自治州"));
            cities.append(6, new City(1012607, 632700, "玉树藏族自治州"));
            cities.append(7, new City(1012608, 632800, "海西蒙古族藏族自治州"));

            // Province key 25 with 8 cities; six of them are autonomous prefectures with areaCode
            // values starting 632.
            provinces.append(25, new Province(1012600, "青海省", cities));
        }

        // GuangXi
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012701, 450100, "南宁市"));
            cities.append(1, new City(1012702, 450200, "柳州市"));
            cities.append(2, new City(1012703, 450300, "桂林市"));
            cities.append(3, new City(1012704, 450400, "梧州市"));
            cities.append(4, new City(1012705, 450500, "北海市"));
            cities.append(5, new City(1012706, 450600, "防城港市"));
            cities.append(6, new City(1012707, 450700, "钦州市"));
            cities.append(7, new City(1012708, 450800, "贵港市"));
            cities.append(8, new City(1012709, 450900, "玉林市"));
            cities.append(9, new City(1012710, 451100, "贺州市"));
            cities.append(10, new City(1012711, 451000, "百色市"));
            cities.append(11, new City(1012712, 451200, "河池市"));
            cities.append(12, new City(1012713, 451300, "来宾市"));
            cities.append(13, new City(1012714, 451400, "崇左市"));

            // The province name ends in 自治区 rather than 省, so code that strips a suffix from
            // province names cannot assume a single form.
            provinces.append(26, new Province(1012700, "广西壮族自治区", cities));
        }

        // NingXia
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012801, 640100, "银川市"));
            cities.append(1, new City(1012802, 640200, "石嘴山市"));
            cities.append(2, new City(1012803, 640300, "吴忠市"));
            cities.append(3, new City(1012804, 640400, "固原市"));
            cities.append(4, new City(1012805, 640500, "中卫市"));

            // Province key 27 with 5 cities, keys 0 to 4, the smallest multi-city block.
            provinces.append(27, new Province(1012800, "宁夏回族自治区", cities));
        }

        // XinJiang
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1012901, 650100, "乌鲁木齐市"));
            cities.append(1, new City(1012902, 650200, "克拉玛依市"));
            // Keys 2, 15, 16 and 17 use areaCode values starting 659 with nonzero final digits.
            cities.append(2, new City(1012903, 659001, "石河子市"));
            cities.append(3, new City(1012904, 650400, "吐鲁番市"));
            cities.append(4, new City(1012905, 650500, "哈密市"));
            cities.append(5, new City(1012906, 653200, "和田地区"));
            cities.append(6, new City(1012907, 652900, "阿克苏地区"));
            cities.append(7, new City(1012908, 653100, "喀什地区"));
            cities.append(8, new City(1012909, 653000, "克孜勒苏柯尔克孜自治州"));
            cities.append(9, new City(1012910, 652800, "巴音郭楞蒙古自治州"));
            cities.append(10, new City(1012911, 652300, "昌吉回族自治州"));
            cities.append(11, new City(1012912, 652700, "博尔塔拉蒙古自治州"));
            cities.append(12, new City(1012913, 654000, "伊犁哈萨克自治州"));
            cities.append(13, new City(1012914, 654200, "塔城地区"));
            cities.append(14, new City(1012915, 654300, "阿勒泰地区"));
            cities.append(15, new City(1012916, 659004, "五家渠市"));
            cities.append(16, new City(1012917, 659002, "阿拉尔市"));
            cities.append(17, new City(1012918, 659003, "图木舒克市"));

            // Province key 28 with 18 cities, keys 0 to 17, the last with code 1012918.
            provinces.append(28, new Province(1012900, "新疆维吾尔族自治区", cities));
        }

        // Inner Mongolia
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1013001, 150100, "呼和浩特市"));
            cities.append(1, new City(1013002, 150200, "包头市"));
            cities.append(2, new City(1013003, 150300, "乌海市"));
            cities.append(3, new City(1013004, 150400, "赤峰市"));
            cities.append(4, new City(1013005, 150900, "乌兰察布市"));
            // Leagues such as this one at key 5 use areaCode values starting 152, mixed in among
            // cities starting 150.
            cities.append(5, new City(1013006, 152500, "锡林郭勒盟"));
            cities.append(6, new City(1013007, 150700, "呼伦贝尔市"));
            cities.append(7, new City(1013008, 150600, "鄂尔多斯市"));
            cities.append(8, new City(1013009, 150800, "巴彦淖尔市"));
            cities.append(9, new City(1013010, 152900, "阿拉善盟"));
            cities.append(10, new City(1013011, 152200, "兴安盟"));
            cities.append(11, new City(1013012, 150500, "通辽市"));

            // Province key 29 with 12 cities, keys 0 to 11.
            provinces.append(29, new Province(1013000, "内蒙古自治区", cities));
        }

        // XiZang
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1013101, 540100, "拉萨市"));
            cities.append(1, new City(1013102, 540600, "那曲市"));
            cities.append(2, new City(1013103, 540500, "山南市"));
            cities.append(3, new City(1013104, 540300, "昌都市"));
            cities.append(4, new City(1013105, 540200, "日喀则市"));
            cities.append(5, new City(1013106, 542500, "阿里地区"));
            cities.append(6, new City(1013107, 540400, "林芝市"));

            // Province key 30 with 7 cities; key 5 is a district with areaCode 542500.
            provinces.append(30, new Province(1013100, "西藏自治区", cities));
        }

        // Xiang Gang
        {
            final SparseArray<City> cities = new SparseArray<>();
            // Unlike the municipality blocks, the single entry's name is longer than the province
            // name, and its areaCode ends in four zeros.
            cities.append(0, new City(1013201, 810000, "香港特别行政区"));

            // Province key 31 with one city, code 1013201.
            provinces.append(31, new Province(1013200, "香港", cities));
        }

        // Ao Men
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1013301, 820000, "澳门特别行政区"));

            // Province key 32 with one city, code 1013301 and areaCode 820000.
            provinces.append(32, new Province(1013300, "澳门", cities));
        }


        // TaiWan Area
        {
            final SparseArray<City> cities = new SparseArray<>();
            cities.append(0, new City(1013401, 710400, "台中市"));
            cities.append(1, new City(1013402, 710100, "台北市"));
            cities.append(2, new City(1013403, 710500, "台南市"));
            // Keys 3, 4 and 6 use areaCode values starting 719 with nonzero final digits, while
            // the others start 710.
            cities.append(3, new City(1013404, 719003, "嘉义市"));
            cities.append(4, new City(1013405, 719001, "基隆市"));
            cities.append(5, new City(1013406, 710300, "新北市"));
            cities.append(6, new City(1013407, 719002, "新竹市"));
            cities.append(7, new City(1013408, 710200, "高雄市"));

            // Last province key, 33, so provinces.size() is 34. Its 8 cities run from code 1013401
            // to 1013408.
            provinces.append(33, new Province(1013400, "台湾地区", cities));
        }
    }
}
