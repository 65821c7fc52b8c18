/*
 * Holds fixed tables of integer attribute ids, each stored as an int array, along with int
 * constants that name positions inside those arrays. Every array with two or more entries lists
 * its ids in strictly increasing order. The INDEX_ constants are plain offsets: used with an
 * array, a constant selects the entry at that position, so the array and any constant chosen for
 * it must agree entry for entry. The class has no methods or instance state, and all values are
 * fixed at class initialisation.
 */
package res.ids;

// Attribute id arrays for styled views and the index constants used to read them.
public final class StyleableIds {

    /**
     * Holds 29 ids in increasing order, so the valid positions are 0 to 28. Each entry's position
     * is what an index constant refers to, so inserting or removing an id here shifts every later
     * entry by one. Any constant pointing past the change would then read a neighbouring id. For
     * example, position 5 holds 2130903303 now but would hold 2130903302 if the second entry were
     * removed.
     */
    public static final int[] ATTRS_a = {2130903126, 2130903133, 2130903134, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903347, 2130903366, 2130903367, 2130903394, 2130903489, 2130903496, 2130903502, 2130903503, 2130903506, 2130903519, 2130903540, 2130903671, 2130903749, 2130903806, 2130903813, 2130903814, 2130903922, 2130903926, 2130904019, 2130904031};
    /**
     * A single-entry array, so 0 is its only valid position; any index constant above 0 would
     * throw ArrayIndexOutOfBoundsException when applied to it.
     */
    public static final int[] ATTRS_b = {16842931};
    public static final int[] ATTRS_c = {16843071};
    /**
     * Has length zero, so every index read throws ArrayIndexOutOfBoundsException and a loop over
     * it runs no iterations. The empty table is a distinct object from any other empty array.
     */
    public static final int[] ATTRS_d = new int[0];
    /**
     * Shares its first two ids with ATTRS_a at positions 0 and 1, but 2130903489 sits at position
     * 3 here and at position 13 in ATTRS_a. A constant chosen for one of these arrays therefore
     * cannot be reused for the other, even where the ids overlap.
     */
    public static final int[] ATTRS_e = {2130903126, 2130903133, 2130903248, 2130903489, 2130903926, 2130904031};
    /**
     * A two-entry table with valid positions 0 and 1. Because the ids are sorted, the smaller id
     * always comes first.
     */
    public static final int[] ATTRS_f = {2130903417, 2130903526};
    /**
     * The one smaller id comes first at position 0, followed by seven larger ids, which keeps the
     * whole array in increasing order.
     */
    public static final int[] ATTRS_g = {16842994, 2130903181, 2130903182, 2130903660, 2130903661, 2130903745, 2130903880, 2130903885};
    /**
     * Has the same six ids in the same order as ATTRS_x4, yet the two fields are separate array
     * objects. Arrays.equals reports them equal while == does not, so code that tells tables apart
     * by identity treats them as different.
     */
    public static final int[] ATTRS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_i = {16842960, 16843161};
    public static final int[] ATTRS_j = {16843161, 16843849, 16843850, 16843851};
    /**
     * Three small ids lead the array, and the five larger ones follow from position 3 onward. For
     * example, 2130903394 is at position 3 here but at position 12 in ATTRS_a.
     */
    public static final int[] ATTRS_k = {16842964, 16843919, 16844096, 2130903394, 2130903418, 2130903650, 2130903651, 2130903915};
    public static final int[] ATTRS_l = {2130903909, 2130903910, 2130903912, 2130903913};
    public static final int[] ATTRS_m = {2130903648, 2130903649};
    /**
     * Position 0 holds the single smaller id, and positions 1 to 3 hold the larger ones in
     * increasing order.
     */
    public static final int[] ATTRS_p = {16843033, 2130903900, 2130904017, 2130904018};
    public static final int[] ATTRS_q = {16843074, 2130904010, 2130904011, 2130904012};
    /**
     * Starts with 16842804, as ATTRS_s, ATTRS_l6 and ATTRS_g6 also do, so position 0 reads the
     * same id in all four. Beyond position 0 the contents differ.
     */
    public static final int[] ATTRS_r = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 21 ids with valid positions 0 to 20. The run 2130903377 to 2130903385 leaves out
     * 2130903381, so the entries after that gap sit one position earlier than a gapless run would
     * put them.
     */
    public static final int[] ATTRS_s = {16842804, 2130903119, 2130903120, 2130903121, 2130903122, 2130903123, 2130903377, 2130903378, 2130903379, 2130903380, 2130903382, 2130903383, 2130903384, 2130903385, 2130903443, 2130903467, 2130903477, 2130903584, 2130903653, 2130903966, 2130903994};
    /**
     * The longest table here, with more than 65 entries. Even the largest constant value in this
     * class, 64 in INDEX_f6, is a valid position in it. Two ids lead the array, then a long run
     * starting at 2130903040. That run leaves out 2130903053, so 2130903054 sits directly after
     * 2130903052.
     */
    public static final int[] ATTRS_t = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903117, 2130903157, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903184, 2130903185, 2130903203, 2130903212, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903269, 2130903270, 2130903277, 2130903317, 2130903363, 2130903364, 2130903365, 2130903368, 2130903370, 2130903387, 2130903388, 2130903391, 2130903392, 2130903393, 2130903502, 2130903517, 2130903656, 2130903657, 2130903658, 2130903659, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903774, 2130903775, 2130903776, 2130903805, 2130903807, 2130903818, 2130903820, 2130903821, 2130903822, 2130903851, 2130903857, 2130903858, 2130903859, 2130903897, 2130903898, 2130903933, 2130903977, 2130903979, 2130903980, 2130903981, 2130903983, 2130903984, 2130903985, 2130903986, 2130903989, 2130903990, 2130904034, 2130904035, 2130904036, 2130904037, 2130904071, 2130904080, 2130904081, 2130904082, 2130904083, 2130904084, 2130904085, 2130904086, 2130904087, 2130904088, 2130904089};
    public static final int[] ATTRS_u = {2130903127, 2130903137, 2130903139, 2130903504, 2130903704, 2130903756, 2130904069};
    public static final int[] ATTRS_v = {16843065, 2130903494, 2130903521, 2130903714, 2130903871, 2130903873, 2130904044, 2130904047, 2130904049};
    /**
     * Eleven entries with positions 0 to 10. Positions 8 to 10 hold 2130903767, 2130903769 and
     * 2130903770, which are also the first three entries of ATTRS_O1, though at different offsets.
     */
    public static final int[] ATTRS_E = {2130903135, 2130903394, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434, 2130903497, 2130903767, 2130903769, 2130903770};
    public static final int[] ATTRS_F = {2130903535};
    /**
     * Holds 18 ids. The four from 2130903767 to 2130903773 appear here at positions 12 to 15,
     * whereas ATTRS_O1 holds the same four at positions 0 to 3.
     */
    public static final int[] ATTRS_G = {16843039, 16843840, 2130903135, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903153, 2130903154, 2130903155, 2130903483, 2130903767, 2130903769, 2130903770, 2130903773, 2130903865, 2130903868};
    public static final int[] ATTRS_Y = {2130903083};
    /**
     * Thirteen entries with positions 0 to 12. Three of its ids, 2130903307, 2130903308 and
     * 2130903310, also appear in ATTRS_j4, where they sit at positions 0, 1 and 3 rather than at
     * 8, 9 and 10 as here.
     */
    public static final int[] ATTRS_Z = {16843071, 16843072, 2130903194, 2130903195, 2130903196, 2130903198, 2130903199, 2130903200, 2130903307, 2130903308, 2130903310, 2130903311, 2130903313};
    /**
     * Has exactly 42 entries, so its last valid position is 41. That equals INDEX_P0, the largest
     * value among the constants ending in 0, which means a constant must stay below an array's
     * length to read from it.
     */
    public static final int[] ATTRS_a0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903206, 2130903207, 2130903210, 2130903211, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903223, 2130903228, 2130903229, 2130903230, 2130903232, 2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903409, 2130903495, 2130903507, 2130903511, 2130903837, 2130903865, 2130903868, 2130903876, 2130903991, 2130903995};
    public static final int[] ATTRS_Q0 = {2130903205, 2130903224, 2130903225, 2130903226, 2130903860, 2130903886, 2130903887};
    public static final int[] ATTRS_Y0 = {2130903522, 2130903524, 2130903525};
    public static final int[] ATTRS_c1 = {2130903237, 2130903240};
    public static final int[] ATTRS_f1 = {2130903238, 2130903696, 2130903861};
    /**
     * Twenty ids from 2130903252 to 2130904033, all in increasing order. It has no smaller ids, so
     * position 0 holds 2130903252.
     */
    public static final int[] ATTRS_j1 = {2130903252, 2130903253, 2130903315, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903429, 2130903479, 2130903707, 2130903844, 2130903846, 2130903916, 2130904019, 2130904021, 2130904022, 2130904033};
    public static final int[] ATTRS_k1 = {2130903592, 2130903593};
    public static final int[] ATTRS_l1 = {16843173, 16843551, 2130903084};
    public static final int[] ATTRS_m1 = {16843015, 2130903179, 2130903186, 2130903187};
    /**
     * Holds 27 smaller ids before 2130903088, which therefore sits at position 27. ATTRS_q1
     * inserts 16843189 and 16843190 earlier, so the same id sits at position 29 there. This
     * two-place shift carries through every later shared entry, and a constant written for one of
     * these arrays reads the wrong id in the other.
     */
    public static final int[] ATTRS_n1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088, 2130903141, 2130903142, 2130903143, 2130903202, 2130903296, 2130903297, 2130903376, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903739, 2130903740, 2130903784, 2130903799, 2130904053, 2130904055, 2130904072};
    /**
     * Shares the long run 2130903594 to 2130903644 with ATTRS_n1 and ATTRS_q1. Like them it skips
     * 2130903636, but it has fewer leading entries, so the run starts at a lower offset here.
     */
    public static final int[] ATTRS_o1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903141, 2130903142, 2130903143, 2130903202, 2130903293, 2130903296, 2130903297, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903586, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903647};
    public static final int[] ATTRS_p1 = {2130903299, 2130903803};
    /**
     * Matches ATTRS_n1 except that it adds 16843189, 16843190 and 2130903362 and ends at
     * 2130904055 without 2130904072. The shared ids therefore sit at shifted positions in the two
     * arrays.
     */
    public static final int[] ATTRS_q1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088, 2130903141, 2130903142, 2130903143, 2130903202, 2130903296, 2130903297, 2130903362, 2130903376, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903739, 2130903740, 2130903784, 2130903799, 2130904053, 2130904055};
    public static final int[] ATTRS_r1 = {2130903559, 2130903914};
    /**
     * Starts with 16842931, the same id that forms the whole of ATTRS_b and opens ATTRS_W1, so
     * position 0 reads the same value in all three.
     */
    public static final int[] ATTRS_s1 = {16842931, 2130903589, 2130903590, 2130903591, 2130903636, 2130903645, 2130903646};
    public static final int[] ATTRS_t1 = {2130903116, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903348, 2130903349};
    public static final int[] ATTRS_u1 = {2130903093, 2130903094, 2130903140, 2130903255, 2130903381, 2130903482, 2130903896, 2130903998};
    public static final int[] ATTRS_v1 = {2130903251, 2130903394, 2130903427, 2130903495, 2130903876, 2130903884};
    /**
     * Two entries. Position 0 holds 2130903145, which is also the only entry of ATTRS_A1, so a
     * read at position 0 returns the same id from either table.
     */
    public static final int[] ATTRS_w1 = {2130903145, 2130903146};
    public static final int[] ATTRS_z1 = {16842766, 2130903135, 2130903136, 2130903156, 2130903394, 2130903409, 2130903435, 2130903436, 2130903495, 2130903505, 2130903706, 2130903812, 2130903837, 2130903865, 2130903868, 2130903876, 2130904062};
    /**
     * A single-entry table whose one id equals the first entry of ATTRS_w1. Only position 0 is
     * valid.
     */
    public static final int[] ATTRS_A1 = {2130903145};
    public static final int[] ATTRS_C1 = {2130903549, 2130903654};
    public static final int[] ATTRS_F1 = {2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474};
    /**
     * Five smaller ids at positions 0 to 4 are followed by five larger ones at positions 5 to 9,
     * giving valid positions 0 to 9.
     */
    public static final int[] ATTRS_G1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903466, 2130903476, 2130903477, 2130903478, 2130904061};
    public static final int[] ATTRS_H1 = {16843017, 16843264, 2130903480};
    /**
     * Twelve entries made only of smaller ids, so no larger id appears anywhere in this table.
     */
    public static final int[] ATTRS_L1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_M1 = {16843173, 16844052};
    public static final int[] ATTRS_N1 = {2130903086, 2130903173, 2130903316, 2130903338, 2130903765, 2130903838, 2130903839, 2130903840, 2130904074};
    public static final int[] ATTRS_O1 = {2130903767, 2130903769, 2130903770, 2130903773};
    /**
     * Opens with the ten consecutive ids 16843551 to 16843560 at positions 0 to 9. ATTRS_m6 holds
     * the same entries without the first one, so any id at position k there sits at position k + 1
     * here.
     */
    public static final int[] ATTRS_P1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903340, 2130903481, 2130903739, 2130903741, 2130904053, 2130904055};
    /**
     * Has the same length as ATTRS_S1, with 20 entries, and agrees with it on positions 0 to 15.
     * Positions 16 to 19 differ: position 16 holds 2130904076 here but 2130904075 in ATTRS_S1. A
     * constant of 16 or more therefore reads different ids from the two tables.
     */
    public static final int[] ATTRS_Q1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903340, 2130903481, 2130903739, 2130903741, 2130904053, 2130904055, 2130904076, 2130904077, 2130904078, 2130904079};
    public static final int[] ATTRS_R1 = {2130903340, 2130903376, 2130903481, 2130903557, 2130903741, 2130903784, 2130903787, 2130903788, 2130903789, 2130903790, 2130903888, 2130904053};
    /**
     * Leaves out 16843552 and 16843553 compared with ATTRS_P1, so the ids that follow sit two
     * places earlier than in ATTRS_P1.
     */
    public static final int[] ATTRS_S1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903340, 2130903481, 2130903739, 2130903741, 2130904053, 2130904055, 2130904075, 2130904076, 2130904077, 2130904078};
    public static final int[] ATTRS_T1 = {2130903481, 2130903741, 2130903742, 2130903743, 2130903758, 2130903760, 2130903761, 2130904057, 2130904058, 2130904059};
    /**
     * Has 68 entries. Unlike ATTRS_n1, ATTRS_o1 and ATTRS_q1 it leaves out 2130903625, so every
     * shared id after that point sits one place earlier here than a count based on those arrays
     * would give.
     */
    public static final int[] ATTRS_U1 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903141, 2130903142, 2130903143, 2130903202, 2130903296, 2130903297, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903705, 2130903709, 2130903713, 2130903717};
    public static final int[] ATTRS_V1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903367, 2130903369, 2130903710, 2130903874};
    public static final int[] ATTRS_W1 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_X1 = {2130903518, 2130903523};
    public static final int[] ATTRS_a2 = {16843436, 16843437};
    public static final int[] ATTRS_b2 = {2130903128, 2130903129, 2130903130, 2130903131};
    public static final int[] ATTRS_g2 = {2130903673, 2130903674, 2130903675, 2130903676, 2130903677};
    public static final int[] ATTRS_h2 = {16843296};
    public static final int[] ATTRS_j2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903135, 2130903136, 2130903324, 2130903394, 2130903506, 2130903508, 2130903509, 2130903510, 2130903512, 2130903513, 2130903837, 2130903865, 2130903868, 2130903917, 2130903918};
    public static final int[] ATTRS_D2 = {2130903204, 2130903860, 2130903887};
    public static final int[] ATTRS_H2 = {16843277, 2130903350, 2130903351, 2130903352, 2130903353, 2130903754, 2130903819, 2130904090, 2130904091, 2130904092};
    public static final int[] ATTRS_Q2 = {16843191, 16843192, 16843193, 16843194, 2130903533, 2130903542, 2130903543, 2130903550, 2130903551, 2130903555};
    public static final int[] ATTRS_b3 = {16843237, 2130903197, 2130903206, 2130903208, 2130903209, 2130903210, 2130903837, 2130903865, 2130903868, 2130903911, 2130903917, 2130903918};
    /**
     * Holds the same two ids as ATTRS_f3 but is a separate array object, so identity checks tell
     * the two apart even though their contents are equal.
     */
    public static final int[] ATTRS_c3 = {2130903186, 2130904063};
    public static final int[] ATTRS_f3 = {2130903186, 2130904063};
    public static final int[] ATTRS_i3 = {2130903865, 2130903868};
    /**
     * Differs from ATTRS_p3 only at position 0, where 16843958 takes the place of 16842804.
     * Positions 1 and 2 read the same ids in both tables.
     */
    public static final int[] ATTRS_l3 = {16843958, 16844159, 2130903653};
    public static final int[] ATTRS_p3 = {16842804, 16844159, 2130903653};
    public static final int[] ATTRS_t3 = {2130903239, 2130903558};
    public static final int[] ATTRS_u3 = {2130903748, 2130903923, 2130904020};
    /**
     * Six smaller ids. The first five of them also appear, in the same relative order, among the
     * first thirteen entries of ATTRS_z3.
     */
    public static final int[] ATTRS_y3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_z3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903085, 2130903300, 2130903512, 2130903513, 2130903757, 2130903872, 2130904039};
    public static final int[] ATTRS_A3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903811, 2130903919};
    public static final int[] ATTRS_B3 = {2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723};
    public static final int[] ATTRS_C3 = {2130903088, 2130903376, 2130903738, 2130903740, 2130903784, 2130904053};
    public static final int[] ATTRS_D3 = {2130903759, 2130903762};
    public static final int[] ATTRS_E3 = {2130903091, 2130903339, 2130903586, 2130903724, 2130903739, 2130903877};
    public static final int[] ATTRS_F3 = {2130903354, 2130903587};
    public static final int[] ATTRS_G3 = {2130903963, 2130903964, 2130903965};
    public static final int[] ATTRS_H3 = {2130903135, 2130903394, 2130903532, 2130903537, 2130903538, 2130903541, 2130903553, 2130903554, 2130903555, 2130903583, 2130903711};
    public static final int[] ATTRS_I3 = {2130903488, 2130903712};
    /**
     * Twenty-three entries. Several of its ids also appear in ATTRS_H3 and ATTRS_Q2, for example
     * 2130903555, but at different positions in each table.
     */
    public static final int[] ATTRS_J3 = {16842964, 16842973, 16843039, 2130903394, 2130903488, 2130903532, 2130903534, 2130903536, 2130903537, 2130903538, 2130903539, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903552, 2130903555, 2130903711, 2130903865, 2130903868};
    public static final int[] ATTRS_K3 = {2130903236, 2130903962};
    public static final int[] ATTRS_L3 = {2130903373, 2130903374, 2130903375, 2130903652, 2130903701, 2130903708, 2130903744, 2130903752, 2130903763, 2130904040, 2130904041, 2130904042};
    public static final int[] ATTRS_M3 = {16843126, 16843465, 2130903764};
    public static final int[] ATTRS_N3 = {2130903908};
    public static final int[] ATTRS_O3 = {16842972, 16843551, 2130903625, 2130903739, 2130904072};
    public static final int[] ATTRS_P3 = {2130903696};
    public static final int[] ATTRS_R3 = {2130903715, 2130904068};
    public static final int[] ATTRS_S3 = {2130903766, 2130903772};
    public static final int[] ATTRS_T3 = {16842948, 16842987, 16842993, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903588, 2130903836, 2130903895, 2130903901};
    public static final int[] ATTRS_U3 = {2130903528};
    public static final int[] ATTRS_V3 = {2130903152};
    public static final int[] ATTRS_X3 = {16842970, 16843039, 16843296, 16843364, 2130903241, 2130903292, 2130903358, 2130903484, 2130903514, 2130903585, 2130903815, 2130903816, 2130903848, 2130903849, 2130903920, 2130903930, 2130904073};
    public static final int[] ATTRS_Y3 = {2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329};
    public static final int[] ATTRS_j4 = {2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903865, 2130903868, 2130903917, 2130903918};
    public static final int[] ATTRS_k4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903485, 2130903486, 2130903581, 2130903582, 2130903999, 2130904000, 2130904001, 2130904002, 2130904003, 2130904007, 2130904008, 2130904009, 2130904013, 2130904044, 2130904045, 2130904046, 2130904048};
    public static final int[] ATTRS_l4 = {2130903890, 2130903891, 2130903892};
    public static final int[] ATTRS_m4 = {16843039, 2130903072, 2130903089, 2130903132, 2130903135, 2130903136, 2130903394, 2130903702};
    public static final int[] ATTRS_v4 = {16842930, 16843126, 16843131, 16843362, 2130903806};
    public static final int[] ATTRS_w4 = {16842960, 2130903298};
    /**
     * Has the same contents as ATTRS_h. Because the arrays are separate objects, a change to an
     * element of one would not show up in the other; final fixes only the reference.
     */
    public static final int[] ATTRS_x4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A single entry equal to position 0 of ATTRS_j and position 1 of ATTRS_i. This shows how one
     * id lands at different offsets depending on the table.
     */
    public static final int[] ATTRS_y4 = {16843161};
    public static final int[] ATTRS_z4 = {2130903359};
    public static final int[] ATTRS_A4 = {16843044, 16843045, 16843074, 2130903879, 2130903899, 2130903931, 2130903932, 2130903934, 2130904004, 2130904005, 2130904006, 2130904043, 2130904050, 2130904051};
    public static final int[] ATTRS_B4 = {2130904063};
    public static final int[] ATTRS_C4 = {16842754, 16842994, 16843087};
    /**
     * Twenty-six consecutive-looking ids that skip 2130903958, so 2130903959 sits directly after
     * 2130903957 at position 23.
     */
    public static final int[] ATTRS_D4 = {2130903935, 2130903936, 2130903937, 2130903938, 2130903939, 2130903940, 2130903941, 2130903942, 2130903943, 2130903944, 2130903945, 2130903946, 2130903947, 2130903948, 2130903949, 2130903950, 2130903951, 2130903952, 2130903953, 2130903954, 2130903955, 2130903956, 2130903957, 2130903959, 2130903960, 2130903961};
    public static final int[] ATTRS_E4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903467, 2130903477, 2130903966, 2130903994};
    public static final int[] ATTRS_S4 = {2130903992};
    /**
     * Has exactly 65 entries, so 64 is its last valid position. That is the largest value among
     * all the constants in this class, held by INDEX_f6.
     */
    public static final int[] ATTRS_U4 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903419, 2130903490, 2130903491, 2130903492, 2130903493, 2130903498, 2130903499, 2130903500, 2130903501, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903800, 2130903801, 2130903802, 2130903808, 2130903809, 2130903810, 2130903865, 2130903868, 2130903903, 2130903904, 2130903905, 2130903906, 2130903907, 2130903927, 2130903928, 2130903929};
    public static final int[] ATTRS_g6 = {16842804, 2130903407, 2130903408};
    /**
     * Thirty entries, and it contains the run 2130904023 to 2130904030 at its end. Positions 22 to
     * 29 hold that run in order.
     */
    public static final int[] ATTRS_k6 = {16842927, 16843072, 2130903180, 2130903249, 2130903250, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903671, 2130903672, 2130903703, 2130903711, 2130903746, 2130903747, 2130903806, 2130903922, 2130903924, 2130903925, 2130904019, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030};
    public static final int[] ATTRS_l6 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903135};
    /**
     * Holds 16843552 to 16843560, 16843770 and 16843840, which are ATTRS_P1's entries 1 to 11. A
     * position k here matches position k + 1 in ATTRS_P1.
     */
    public static final int[] ATTRS_m6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTRS_n6 = {16842960, 2130903124, 2130903294, 2130903295, 2130903390, 2130903587, 2130903736, 2130903784, 2130903902, 2130904052, 2130904054};
    public static final int[] ATTRS_o6 = {2130903298, 2130903825, 2130903826, 2130903827, 2130903828};
    public static final int[] ATTRS_p6 = {16842752, 16842970, 2130903768, 2130903771, 2130903996};
    public static final int[] ATTRS_q6 = {16842964, 2130903135, 2130903136};
    public static final int[] ATTRS_r6 = {16842948};
    /**
     * Three smaller ids with valid positions 0 to 2. It shares 16842994 with ATTRS_g and ATTRS_C4
     * at different positions.
     */
    public static final int[] ATTRS_s6 = {16842960, 16842994, 16842995};
    /**
     * The constants that follow are positions, not ids. Each one is valid only when it is less
     * than the length of the array it is applied to. Equal values such as INDEX_A and INDEX_M,
     * both 5, name the same offset but return different ids from different tables. As static final
     * int values they are compile-time constants that Java inlines into the code that uses them,
     * so changing one requires recompiling every user.
     */
    public static final int INDEX_A = 5;
    public static final int INDEX_A0 = 25;
    public static final int INDEX_A2 = 16;
    public static final int INDEX_A5 = 31;
    public static final int INDEX_B = 6;
    public static final int INDEX_B0 = 26;
    public static final int INDEX_B1 = 0;
    public static final int INDEX_B2 = 19;
    public static final int INDEX_B5 = 32;
    public static final int INDEX_C = 7;
    public static final int INDEX_C0 = 27;
    public static final int INDEX_C2 = 20;
    public static final int INDEX_C5 = 33;
    public static final int INDEX_D = 8;
    public static final int INDEX_D0 = 28;
    public static final int INDEX_D1 = 0;
    public static final int INDEX_D5 = 34;
    public static final int INDEX_E0 = 29;
    public static final int INDEX_E1 = 1;
    public static final int INDEX_E2 = 0;
    public static final int INDEX_E5 = 35;
    public static final int INDEX_F0 = 30;
    public static final int INDEX_F2 = 1;
    public static final int INDEX_F4 = 0;
    public static final int INDEX_F5 = 36;
    public static final int INDEX_G0 = 31;
    public static final int INDEX_G2 = 2;
    public static final int INDEX_G4 = 1;
    public static final int INDEX_G5 = 37;
    /**
     * With the letter-only names, values climb by one from 0 at INDEX_H to 16 at INDEX_X. INDEX_A
     * to INDEX_D repeat the values 5 to 8, which INDEX_M to INDEX_P also hold.
     */
    public static final int INDEX_H = 0;
    public static final int INDEX_H0 = 32;
    public static final int INDEX_H4 = 2;
    public static final int INDEX_H5 = 38;
    public static final int INDEX_I = 1;
    public static final int INDEX_I0 = 33;
    public static final int INDEX_I1 = 0;
    public static final int INDEX_I2 = 1;
    public static final int INDEX_I4 = 3;
    public static final int INDEX_I5 = 39;
    public static final int INDEX_J = 2;
    public static final int INDEX_J0 = 34;
    public static final int INDEX_J1 = 1;
    public static final int INDEX_J2 = 2;
    public static final int INDEX_J4 = 4;
    public static final int INDEX_J5 = 40;
    public static final int INDEX_K = 3;
    public static final int INDEX_K0 = 35;
    public static final int INDEX_K1 = 2;
    public static final int INDEX_K2 = 3;
    public static final int INDEX_K4 = 5;
    public static final int INDEX_K5 = 41;
    public static final int INDEX_L = 4;
    public static final int INDEX_L0 = 36;
    public static final int INDEX_L2 = 4;
    public static final int INDEX_L4 = 6;
    public static final int INDEX_L5 = 42;
    public static final int INDEX_M = 5;
    public static final int INDEX_M0 = 37;
    /**
     * INDEX_L2 is 4 and INDEX_M2 is 6, so no constant in this alphabetical run of names ending in
     * 2 holds the value 5.
     */
    public static final int INDEX_M2 = 6;
    public static final int INDEX_M4 = 7;
    public static final int INDEX_M5 = 43;
    public static final int INDEX_N = 6;
    /**
     * Values ending in 0 rise by one from INDEX_A0 at 25 to INDEX_M0 at 37. INDEX_N0 then jumps to
     * 39, so no constant with this suffix holds 38.
     */
    public static final int INDEX_N0 = 39;
    public static final int INDEX_N2 = 7;
    public static final int INDEX_N4 = 8;
    public static final int INDEX_N5 = 44;
    public static final int INDEX_O = 7;
    public static final int INDEX_O0 = 40;
    public static final int INDEX_O2 = 8;
    public static final int INDEX_O4 = 9;
    public static final int INDEX_O5 = 45;
    public static final int INDEX_P = 8;
    public static final int INDEX_P0 = 41;
    public static final int INDEX_P2 = 9;
    public static final int INDEX_P4 = 10;
    public static final int INDEX_P5 = 46;
    public static final int INDEX_Q = 9;
    public static final int INDEX_Q3 = 0;
    public static final int INDEX_Q4 = 12;
    public static final int INDEX_Q5 = 47;
    public static final int INDEX_R = 10;
    public static final int INDEX_R0 = 0;
    public static final int INDEX_R2 = 0;
    public static final int INDEX_R4 = 14;
    public static final int INDEX_R5 = 48;
    public static final int INDEX_S = 11;
    public static final int INDEX_S0 = 1;
    public static final int INDEX_S2 = 1;
    public static final int INDEX_S5 = 49;
    public static final int INDEX_T = 12;
    public static final int INDEX_T0 = 2;
    public static final int INDEX_T2 = 2;
    public static final int INDEX_T4 = 0;
    public static final int INDEX_T5 = 50;
    public static final int INDEX_U = 13;
    public static final int INDEX_U0 = 3;
    public static final int INDEX_U2 = 3;
    public static final int INDEX_U5 = 51;
    public static final int INDEX_V = 14;
    public static final int INDEX_V0 = 4;
    public static final int INDEX_V2 = 4;
    public static final int INDEX_V4 = 0;
    public static final int INDEX_V5 = 52;
    public static final int INDEX_W = 15;
    public static final int INDEX_W0 = 5;
    public static final int INDEX_W2 = 5;
    public static final int INDEX_W3 = 0;
    public static final int INDEX_W4 = 1;
    public static final int INDEX_W5 = 53;
    public static final int INDEX_X = 16;
    public static final int INDEX_X0 = 6;
    public static final int INDEX_X2 = 6;
    public static final int INDEX_X4 = 2;
    public static final int INDEX_X5 = 54;
    public static final int INDEX_Y1 = 0;
    public static final int INDEX_Y2 = 7;
    public static final int INDEX_Y4 = 3;
    /**
     * The names ending in 5 run from 31 at INDEX_A5 to 54 at INDEX_X5, and INDEX_Y5 then jumps to
     * 57. No constant in this class holds 55 or 56.
     */
    public static final int INDEX_Y5 = 57;
    public static final int INDEX_Z0 = 0;
    public static final int INDEX_Z1 = 1;
    public static final int INDEX_Z2 = 8;
    public static final int INDEX_Z3 = 0;
    public static final int INDEX_Z4 = 4;
    public static final int INDEX_Z5 = 58;
    public static final int INDEX_a1 = 1;
    public static final int INDEX_a3 = 9;
    public static final int INDEX_a4 = 1;
    public static final int INDEX_a5 = 5;
    /**
     * Continues the run from INDEX_Z5 at 58, rising by one up to INDEX_f6 at 64. Each of these
     * values needs an array with more than that many entries, such as ATTRS_t or ATTRS_U4.
     */
    public static final int INDEX_a6 = 59;
    public static final int INDEX_b0 = 0;
    public static final int INDEX_b1 = 2;
    public static final int INDEX_b4 = 2;
    public static final int INDEX_b5 = 6;
    public static final int INDEX_b6 = 60;
    public static final int INDEX_c0 = 1;
    public static final int INDEX_c2 = 0;
    public static final int INDEX_c4 = 3;
    public static final int INDEX_c5 = 7;
    public static final int INDEX_c6 = 61;
    public static final int INDEX_d0 = 2;
    public static final int INDEX_d1 = 0;
    public static final int INDEX_d2 = 1;
    public static final int INDEX_d3 = 0;
    public static final int INDEX_d4 = 4;
    public static final int INDEX_d5 = 8;
    public static final int INDEX_d6 = 62;
    public static final int INDEX_e0 = 3;
    public static final int INDEX_e1 = 1;
    public static final int INDEX_e2 = 2;
    public static final int INDEX_e3 = 1;
    public static final int INDEX_e4 = 5;
    public static final int INDEX_e5 = 9;
    public static final int INDEX_e6 = 63;
    public static final int INDEX_f0 = 4;
    public static final int INDEX_f2 = 3;
    public static final int INDEX_f4 = 6;
    public static final int INDEX_f5 = 10;
    /**
     * At 64, the largest value among the constants. It is valid only in arrays of at least 65
     * entries; ATTRS_U4 has exactly 65, so 64 is its final position.
     */
    public static final int INDEX_f6 = 64;
    public static final int INDEX_g0 = 5;
    public static final int INDEX_g1 = 0;
    public static final int INDEX_g3 = 0;
    public static final int INDEX_g4 = 7;
    public static final int INDEX_g5 = 11;
    public static final int INDEX_h0 = 6;
    public static final int INDEX_h1 = 1;
    public static final int INDEX_h3 = 1;
    public static final int INDEX_h4 = 8;
    public static final int INDEX_h5 = 12;
    public static final int INDEX_h6 = 0;
    public static final int INDEX_i0 = 7;
    public static final int INDEX_i1 = 2;
    public static final int INDEX_i2 = 0;
    public static final int INDEX_i4 = 9;
    public static final int INDEX_i5 = 13;
    public static final int INDEX_i6 = 1;
    public static final int INDEX_j0 = 8;
    public static final int INDEX_j3 = 0;
    public static final int INDEX_j5 = 14;
    public static final int INDEX_j6 = 2;
    public static final int INDEX_k0 = 9;
    public static final int INDEX_k2 = 0;
    public static final int INDEX_k3 = 1;
    public static final int INDEX_k5 = 15;
    public static final int INDEX_l0 = 10;
    public static final int INDEX_l2 = 1;
    public static final int INDEX_l5 = 16;
    public static final int INDEX_m0 = 11;
    public static final int INDEX_m2 = 2;
    public static final int INDEX_m3 = 0;
    public static final int INDEX_m5 = 17;
    /**
     * INDEX_n and INDEX_o are 0 and 1, while INDEX_w to INDEX_z are 1 to 4. Both sets fit the
     * smallest multi-entry tables, but any value of 2 or more fails on a two-entry array such as
     * ATTRS_f.
     */
    public static final int INDEX_n = 0;
    public static final int INDEX_n0 = 12;
    public static final int INDEX_n2 = 3;
    public static final int INDEX_n3 = 1;
    public static final int INDEX_n4 = 0;
    public static final int INDEX_n5 = 18;
    public static final int INDEX_o = 1;
    public static final int INDEX_o0 = 13;
    public static final int INDEX_o2 = 4;
    public static final int INDEX_o3 = 2;
    public static final int INDEX_o4 = 1;
    public static final int INDEX_o5 = 19;
    public static final int INDEX_p0 = 14;
    public static final int INDEX_p2 = 5;
    public static final int INDEX_p4 = 2;
    public static final int INDEX_p5 = 20;
    public static final int INDEX_q0 = 15;
    public static final int INDEX_q2 = 6;
    public static final int INDEX_q3 = 0;
    public static final int INDEX_q4 = 3;
    public static final int INDEX_q5 = 21;
    public static final int INDEX_r0 = 16;
    public static final int INDEX_r2 = 7;
    public static final int INDEX_r3 = 1;
    public static final int INDEX_r4 = 4;
    public static final int INDEX_r5 = 22;
    public static final int INDEX_s0 = 17;
    public static final int INDEX_s2 = 8;
    public static final int INDEX_s3 = 2;
    public static final int INDEX_s4 = 5;
    public static final int INDEX_s5 = 23;
    public static final int INDEX_t0 = 18;
    public static final int INDEX_t2 = 9;
    public static final int INDEX_t4 = 6;
    public static final int INDEX_t5 = 24;
    public static final int INDEX_u0 = 19;
    public static final int INDEX_u2 = 10;
    public static final int INDEX_u4 = 7;
    public static final int INDEX_u5 = 25;
    public static final int INDEX_v0 = 20;
    public static final int INDEX_v2 = 11;
    public static final int INDEX_v3 = 0;
    public static final int INDEX_v5 = 26;
    public static final int INDEX_w = 1;
    public static final int INDEX_w0 = 21;
    public static final int INDEX_w2 = 12;
    public static final int INDEX_w3 = 1;
    public static final int INDEX_w5 = 27;
    public static final int INDEX_x = 2;
    public static final int INDEX_x0 = 22;
    public static final int INDEX_x1 = 0;
    public static final int INDEX_x2 = 13;
    public static final int INDEX_x3 = 2;
    public static final int INDEX_x5 = 28;
    public static final int INDEX_y = 3;
    public static final int INDEX_y0 = 23;
    public static final int INDEX_y1 = 1;
    public static final int INDEX_y2 = 14;
    public static final int INDEX_y5 = 29;
    public static final int INDEX_z = 4;
    public static final int INDEX_z0 = 24;
    public static final int INDEX_z2 = 15;
    /**
     * The lowercase names ending in 5 rise by one from 5 at INDEX_a5 to 30 here, continuing
     * without a gap into INDEX_A5 at 31.
     */
    public static final int INDEX_z5 = 30;
}
