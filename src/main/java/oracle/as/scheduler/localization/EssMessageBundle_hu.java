/*
 * Supplies Hungarian text for the scheduler's message codes as a java.util.ListResourceBundle, so
 * a lookup by locale can pick this class through the "_hu" suffix on its name. The static
 * s_contents table holds every row as a key string of the form "ESS-nnnnn" paired with a message
 * pattern. getContents hands that table to the ListResourceBundle base class, which answers
 * getString and getObject by key. The patterns carry numbered placeholders such as {0} and {1},
 * which a formatter fills with caller arguments. The class adds no behaviour of its own for the
 * MessageIdKeyResourceBundle interface it implements.
 */
package oracle.as.scheduler.localization;

import java.util.ListResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 *  Hungarian Language Message Bundle.
 */
public class EssMessageBundle_hu extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{

  /**
   * Public and without parameters, because ResourceBundle.getBundle creates bundle classes by
   * reflection through such a constructor. It needs no setup, since all the data sits in the
   * static s_contents table.
   */
  public EssMessageBundle_hu() { }

  /**
   * Returns the key and value pairs the ListResourceBundle base class uses to answer lookups by
   * key. Every row must hold exactly two elements, a String key followed by its value. A null key
   * or value makes the base class fail when it builds its lookup table. A key missing from this
   * table is not an error here: the lookup falls through to any parent bundle, or else throws
   * MissingResourceException.
   */
  public Object[][] getContents() 
  {
    // Returns the shared static array itself rather than a copy, so every instance of this class
    // answers from the one same table.
    return s_contents;
  }

  static final Object[][] s_contents =
  {
    { "ESS-00001", "Bels\u0151 hiba t\u00f6rt\u00e9nt. {0}" },


    { "ESS-00002", "Megszor\u00edt\u00e1shiba a(z) {1} \u00e9rt\u00e9k\u0171 {0} tulajdons\u00e1gn\u00e1l." },


    { "ESS-00003", "Nem tal\u00e1lhat\u00f3 {0} er\u0151forr\u00e1s. {1}" },


    { "ESS-00004", "\u00c9rv\u00e9nytelen az id\u0151b\u00e9lyeg form\u00e1tuma: {0}. {1}" },


    { "ESS-00005", "SQL hozz\u00e1rendel\u00e9si m\u0171velet nem haszn\u00e1lhat\u00f3 a param\u00e9ter ilyen adatt\u00edpus\u00e1n\u00e1l: {0}" },


    { "ESS-00006", "A V\u00e1llalati \u00fctemez\u0151 konfigur\u00e1ci\u00f3ja nincs inicializ\u00e1lva." },


    { "ESS-00007", "K\u00edv\u00e1nt m\u0171velet a csoporthoz, {0}. Konfigur\u00e1lt csoport: {1}. " },


    { "ESS-00100", "Nem tal\u00e1lhat\u00f3 a(z) {0} alkalmaz\u00e1s telep\u00edt\u00e9si terve." },


    { "ESS-00101", "Nem hozhat\u00f3 l\u00e9tre {0} glob\u00e1lis adatforr\u00e1s." },


    { "ESS-00102", "A f\u00fcgg\u0151 {0} \u00f6sszetev\u0151 telep\u00edt\u00e9se nem t\u00f6rt\u00e9nt meg." },


    { "ESS-00103", "Hiba t\u00f6rt\u00e9nt a(z) {0} alkalmaz\u00e1s keres\u00e9sekor." },


    { "ESS-00104", "Nem tal\u00e1lhat\u00f3 {0} objektum a(z) {1} arch\u00edvumhoz." },


    { "ESS-00120", "A diszp\u00e9cser lek\u00e9rdez\u00e9si id\u0151k\u00f6z\u00e9nek \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen." },


    { "ESS-00121", "A diszp\u00e9cser lek\u00e9rdez\u00e9si id\u0151k\u00f6z\u00e9nek minim\u00e1lis \u00e9rt\u00e9ke nem haladhatja meg a maxim\u00e1lis \u00e9rt\u00e9k\u00e9t." },


    { "ESS-00122", "A feldolgoz\u00e1si sz\u00e1lak \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen." },


    { "ESS-00123", "A processzor ki\u00e9heztet\u00e9si k\u00fcsz\u00f6b\u00e9nek \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen." },


    { "ESS-00124", "Nem siker\u00fclt \u00e9rv\u00e9nyes\u00edteni a(z) {0} munka-hozz\u00e1rendel\u00e9s metaadatait." },


    { "ESS-00300", "\u00c9rv\u00e9nytelen \u00e9rt\u00e9k a(z) {1} argumentum sz\u00e1m\u00e1ra: {0}." },


    { "ESS-00301", "Nem alkalmazhat\u00f3 {0} TopologyNodeType ehhez a m\u0171velethez." },


    { "ESS-00310", "M\u00e1r van {0} munka-hozz\u00e1rendel\u00e9s." },


    { "ESS-00311", "Nem l\u00e9tezik {0} munka-hozz\u00e1rendel\u00e9s." },


    { "ESS-00312", "Nem l\u00e9tezik {0} csoport." },


    { "ESS-00313", "Sikertelen a konfigur\u00e1ci\u00f3s dokumentum olvas\u00e1sa." },


    { "ESS-00314", "Sikertelen a konfigur\u00e1ci\u00f3s dokumentum \u00edr\u00e1sa." },


    { "ESS-00315", "\u00c9rv\u00e9nytelen a v\u00e1rakoz\u00e1si sor lek\u00e9rdez\u00e9si id\u0151k\u00f6ze: minim\u00e1lis \u00e9rt\u00e9k ({0}) > maxim\u00e1lis \u00e9rt\u00e9k ({1})." },


    { "ESS-00316", "\u00c9rv\u00e9nytelen a v\u00e1rakoz\u00e1si sor lek\u00e9rdez\u00e9si id\u0151k\u00f6z\u00e9nek minim\u00e1lis \u00e9rt\u00e9ke ({0})." },


    { "ESS-00317", "\u00c9rv\u00e9nytelen a v\u00e1rakoz\u00e1si sor lek\u00e9rdez\u00e9si id\u0151k\u00f6z\u00e9nek maxim\u00e1lis \u00e9rt\u00e9ke ({0})." },


    { "ESS-00318", "\u00c9rv\u00e9nytelen k\u00fcsz\u00f6b ({0}) az alacsony priorit\u00e1s\u00fa munk\u00e1k feldolgoz\u00e1s\u00e1hoz." },


    { "ESS-00319", "\u00c9rv\u00e9nytelen a k\u00e9relem-feldolgoz\u00e1sra felhaszn\u00e1lhat\u00f3 sz\u00e1lakhoz megadott \u00e9rt\u00e9k ({0})." },


    { "ESS-05492", "\u00c9rv\u00e9nytelen requestExecutionContext karakterl\u00e1nc: {0}." },


    { "ESS-05493", "\u00c9rv\u00e9nytelen a requestHandle a requestId r\u00e9sz\u00e9re: {0}." },


    { "ESS-00400", "Nincs elegend\u0151 adat a parancs v\u00e9grehajt\u00e1s\u00e1hoz." },


    { "ESS-00401", "Hiba t\u00f6rt\u00e9nt a(z) \"{0}\" m\u0171velet v\u00e9grehajt\u00e1sakor. {1}" },


    { "ESS-00402", "\u00c9rv\u00e9nytelen munka-hozz\u00e1rendel\u00e9si m\u00f3d ({0})." },


    { "ESS-00403", "A munka-hozz\u00e1rendel\u00e9s k\u00f6telez\u0151." },


    { "ESS-00404", "\u00c9rv\u00e9nytelen topoNode \u00e9rt\u00e9k: \"{0}\"." },


    { "ESS-00405", "Nem lett regisztr\u00e1lva a(z) \"{0}\" konfigur\u00e1ci\u00f3s MBean az ESSAPP haszn\u00e1lat\u00e1val." },


    { "ESS-01000", "Sikertelen a fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1s megnyit\u00e1sa. {0}" },


    { "ESS-01073", "Sikertelen a fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1s megnyit\u00e1sa: {0}. {1}" },


    { "ESS-01074", "Er\u0151forr\u00e1shiba miatt sikertelen a fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1s megnyit\u00e1sa. {0}" },


    { "ESS-01001", "Sikertelen a fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1s le\u00edr\u00f3j\u00e1nak bez\u00e1r\u00e1sa. {0}" },


    { "ESS-01002", "Szab\u00e1lytalan k\u00eds\u00e9rlet t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem \u00e9rv\u00e9nyes\u00edt\u00e9s\u00e9re, mert az aktu\u00e1lis \u00e1llapot {1}, \u00e9s nem PENDING_VALIDATION." },


    { "ESS-01003", "Szab\u00e1lytalan m\u0171velet nem \u00e9rv\u00e9nyes\u00edtett k\u00e9relmen: {0}." },


    { "ESS-01004", "Szab\u00e1lytalan k\u00eds\u00e9rlet t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem VALIDATION_FAILED \u00e1llapotra \u00e1ll\u00edt\u00e1sakor, mert az aktu\u00e1lis \u00e1llapot {1}, \u00e9s nem PENDING_VALIDATION." },


    { "ESS-01005", "A(z) {0} param\u00e9ter nem l\u00e9tezik a(z) {1} k\u00e9relemhez. " },


    { "ESS-01006", "A RuntimeServiceHandle csak visszag\u00f6rget\u00e9sre van megjel\u00f6lve." },


    { "ESS-01007", "A RuntimeServiceHandle null \u00e9rt\u00e9k\u0171." },


    { "ESS-01008", "A param\u00e9ter \u00e9rt\u00e9k\u00e9nek, {0}, \u00e9rv\u00e9nytelen az adatt\u00edpusa: {1}." },


    { "ESS-01009", "A param\u00e9ter \u00e9rt\u00e9ke, {0}, nem \u00e9rv\u00e9nyes." },


    { "ESS-01010", "A param\u00e9ter \u00e9rt\u00e9ke, {0}, nem lehet null." },


    { "ESS-01011", "A k\u00f6telez\u0151 param\u00e9ter, {0}, nem lett megadva." },


    { "ESS-01012", "Nem tal\u00e1lhat\u00f3 {0} k\u00e9relem." },


    { "ESS-01013", "Nem siker\u00fclt a(z) {0} k\u00e9relem z\u00e1rol\u00e1sa. A k\u00e9relem nem tal\u00e1lhat\u00f3." },


    { "ESS-05013", "K\u00e9relem: {0}. A(z) {1} folyamatf\u00e1zis nem \u00e9rv\u00e9nyes f\u00e1zisban van: {2}." },


    { "ESS-01014", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem z\u00e1rol\u00e1si k\u00eds\u00e9rlet\u00e9n\u00e9l." },


    { "ESS-01015", "Nem siker\u00fclt el\u0151\u00e1ll\u00edtani egy k\u00e9relemazonos\u00edt\u00f3t." },


    { "ESS-01016", "Nem siker\u00fclt el\u0151\u00e1ll\u00edtani egy k\u00e9relemle\u00edr\u00f3t." },


    { "ESS-01017", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem adatainak el\u00e9r\u00e9sekor." },


    { "ESS-01094", "Hiba t\u00f6rt\u00e9nt a getCompletionStatus h\u00edv\u00e1s feldolgoz\u00e1si k\u00eds\u00e9rlet\u00e9n\u00e9l, mivel egy m\u00e1sik getCompletionStatus h\u00edv\u00e1s (\u00fczenetazonos\u00edt\u00f3: {0}) van f\u00fcgg\u0151ben v\u00e1laszra v\u00e1rva." },


    { "ESS-01018", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem adatainak m\u00f3dos\u00edt\u00e1sakor." },


    { "ESS-01019", "A(z) {0} k\u00e9relem nem {1} \u00e1llapot\u00fa. Az aktu\u00e1lis \u00e1llapot: {2}." },


    { "ESS-01021", "Nem siker\u00fclt DMS k\u00e9relmet l\u00e9trehozni az \u00faj k\u00e9relemhez." },


    { "ESS-01022", "Hiba t\u00f6rt\u00e9nt az \u00f6sszes\u00edt\u0151 adatok beolvas\u00e1sakor. {0}" },


    { "ESS-01023", "A(z) {0} param\u00e9ter a(z) {1} k\u00e9relemn\u00e9l \u00edr\u00e1sv\u00e9dett. " },


    { "ESS-01024", "A k\u00e9relemre vonatkoz\u00f3 m\u0171velet szab\u00e1lytalan. {0}" },


    { "ESS-01025", "A k\u00e9relem nem rendelkezik \u00fctemez\u00e9ssel. {0}" },


    { "ESS-01026", "A(z) {0} k\u00e9relemre vonatkoz\u00f3 \u00fctemez\u00e9s nem m\u00f3dos\u00edthat\u00f3 {1} \u00e1llapot eset\u00e9n" },


    { "ESS-01071", "A(z) {0} k\u00e9relem nem \u00fctemezhet\u0151 \u00fajra pr\u00f3b\u00e1lkoz\u00f3 k\u00eds\u00e9rletk\u00e9nt" },


    { "ESS-01070", "Nem m\u00f3dos\u00edthat\u00f3 a kezd\u0151 vagy z\u00e1r\u00f3 id\u0151pont a(z) {0} t\u00edpus\u00fa k\u00e9relem eset\u00e9n" },


    { "ESS-01027", "Nem siker\u00fclt az \u00fctemez\u00e9s konvert\u00e1l\u00e1sa karakterl\u00e1ncc\u00e1" },


    { "ESS-01028", "A k\u00e9relem tov\u00e1bb\u00edt\u00e1sa vagy \u00e9rv\u00e9nyes\u00edt\u00e9se sikertelen. {0}" },


    { "ESS-01029", "Nem siker\u00fclt al\u00e1rendelt k\u00e9relmet l\u00e9trehozni ehhez a f\u00f6l\u00e9rendelt k\u00e9relemhez: {0}. " },


    { "ESS-01030", "Nem siker\u00fclt JobSet l\u00e9p\u00e9sk\u00e9relmet l\u00e9trehozni ehhez a f\u00f6l\u00e9rendelt k\u00e9relemhez: {0}, l\u00e9p\u00e9s: {1}. " },


    { "ESS-01031", "A(z) {0} alkalmaz\u00e1s nem tal\u00e1lhat\u00f3. " },


    { "ESS-01032", "A(z) {0} alkalmaz\u00e1s egyn\u00e9l t\u00f6bb folyamatcsoportban nem tal\u00e1lhat\u00f3. " },


    { "ESS-01033", "A(z) {0} alkalmaz\u00e1s nem tal\u00e1lhat\u00f3 ehhez a folyamatcsoporthoz: {1}. " },


    { "ESS-01034", "Nem \u00e1llap\u00edthat\u00f3 meg a telep\u00edtett alkalmaz\u00e1s neve ehhez a logikai alkalmaz\u00e1shoz: {0}. " },


    { "ESS-01035", "Nem \u00e1llap\u00edthat\u00f3 meg a logikai alkalmaz\u00e1s neve az \u00faj k\u00e9relemhez. " },


    { "ESS-01095", "Nem tal\u00e1lhat\u00f3 az ess kiszolg\u00e1l\u00e1s\u00e1t v\u00e9gz\u0151 alkalmaz\u00e1s a(z) {0} logikai alkalmaz\u00e1sn\u00e9vvel." },


    { "ESS-01036", "Nem \u00e1llap\u00edthat\u00f3 meg folyamatcsoport az \u00faj k\u00e9relemhez. " },


    { "ESS-01037", "Munkadefin\u00edci\u00f3 megad\u00e1sa k\u00f6telez\u0151 nem eseti k\u00e9relem tov\u00e1bb\u00edt\u00e1s\u00e1hoz." },


    { "ESS-01038", "\u00cdr\u00e1sv\u00e9delem megs\u00e9rt\u00e9se enn\u00e9l a k\u00e9relemparam\u00e9tern\u00e9l: {0}." },


    { "ESS-01039", "A(z) {0} param\u00e9ter nem megengedett a k\u00e9relemtov\u00e1bb\u00edt\u00e1s param\u00e9terei k\u00f6z\u00f6tt." },


    { "ESS-01040", "\u00c9rv\u00e9nytelen param\u00e9ter: {0}. Hat\u00f3k\u00f6r-param\u00e9terek csak a JobSet eset\u00e9ben haszn\u00e1lhat\u00f3k." },


    { "ESS-01041", "A(z) {0} param\u00e9ter nem enged\u00e9lyezett hat\u00f3k\u00f6rrel rendelkez\u0151 k\u00e9relemparam\u00e9terk\u00e9nt enn\u00e9l a JobSet l\u00e9p\u00e9sn\u00e9l: {1}." },


    { "ESS-01042", "A(z) {0} metaadatt\u00edpus nem t\u00e1mogatott alk\u00e9relemn\u00e9l. Csak a JobDefinition haszn\u00e1lhat\u00f3. " },


    { "ESS-01043", "Sikertelen az XML beolvas\u00e1sa az eseti \u00fctemez\u00e9shez. " },


    { "ESS-01044", "Sikertelen az XML beolvas\u00e1sa az eseti triggerhez. " },


    { "ESS-01045", "Sikertelen a trigger kifejez\u00e9s\u00e9nek \u00e9rv\u00e9nyes\u00edt\u00e9se a s\u00e9ma alapj\u00e1n. " },


    { "ESS-01046", "A kezd\u00e9si id\u0151pontnak meg kell el\u0151znie a befejez\u00e9s id\u0151pontj\u00e1t. " },


    { "ESS-01179", "Az eseti \u00fctemez\u00e9s m\u00faltra vonatkoz\u00f3 id\u0151pontokat tartalmaz. " },


    { "ESS-01047", "A befejez\u00e9s id\u0151pontj\u00e1nak az aktu\u00e1lis id\u0151pont ut\u00e1ninak kell lennie. " },


    { "ESS-01048", "Az \u00fctemez\u00e9s lej\u00e1rt, nincs lehet\u0151s\u00e9g v\u00e9grehajt\u00e1sra." },


    { "ESS-01049", "Nincs lehet\u0151s\u00e9g v\u00e9grehajt\u00e1sra a megadott befejez\u00e9si d\u00e1tum el\u0151tt." },


    { "ESS-01050", "Egy vagy t\u00f6bb k\u00e9relem jelenleg f\u00fcgg\u0151ben van enn\u00e9l a defin\u00edci\u00f3n\u00e1l: {0}" },


    { "ESS-01051", "Nem kompatibilis a f\u00f6l\u00e9rendelt {0} k\u00e9relemmel a k\u00f6vetkez\u0151 inkompatibilit\u00e1si defin\u00edci\u00f3 miatt: {1}" },


    { "ESS-01052", "A k\u00e9relemle\u00edr\u00f3 nem \u00e9rv\u00e9nyes a k\u00f6vetkez\u0151 f\u00f6l\u00e9rendelt k\u00e9relem v\u00e9grehajt\u00e1si k\u00f6rnyezet\u00e9hez: {0}." },


    { "ESS-01053", "Nem t\u00f6r\u00f6lhet\u0151 ez a k\u00e9relem: {0}. Aktu\u00e1lis \u00e1llapot: {1}." },


    { "ESS-01054", "Nem v\u00e1rakoztathat\u00f3 ez a k\u00e9relem: {0}. Aktu\u00e1lis \u00e1llapot: {1}." },


    { "ESS-01055", "Nem szabad\u00edthat\u00f3 fel ez a k\u00e9relem: {0}. Aktu\u00e1lis \u00e1llapot: {1}." },


    { "ESS-01056", "Nem t\u00f6r\u00f6lhet\u0151 ez a k\u00e9relem: {0}. Aktu\u00e1lis \u00e1llapot: {1}, folyamatf\u00e1zis: {2}." },


    { "ESS-01057", "Nem t\u00f6r\u00f6lhet\u0151 v\u00e9glegesen ez a k\u00e9relem: {0}. Aktu\u00e1lis \u00e1llapot: {1}, folyamatf\u00e1zis: {2}." },


    { "ESS-01058", "Nem m\u00f3dos\u00edthat\u00f3 a priorit\u00e1s enn\u00e9l a k\u00e9relemn\u00e9l: {0}. Aktu\u00e1lis \u00e1llapot: {1}." },


    { "ESS-01059", "A t\u00f6rl\u00e9s sikertelen a(z) {0} k\u00e9relem eset\u00e9n. Ez a m\u0171velet nem t\u00e1mogatott alk\u00e9relemn\u00e9l vagy JobSet l\u00e9p\u00e9sn\u00e9l. " },


    { "ESS-01060", "A v\u00e9gleges t\u00f6rl\u00e9s sikertelen a(z) {0} k\u00e9relem eset\u00e9n. Ez a m\u0171velet nem t\u00e1mogatott alk\u00e9relemn\u00e9l vagy JobSet l\u00e9p\u00e9sn\u00e9l. " },


    { "ESS-01061", "Sikertelen a(z) {0} k\u00e9relem v\u00e9gleges t\u00f6rl\u00e9se. " },


    { "ESS-01062", "\u00c9rv\u00e9nytelen priorit\u00e1si \u00e9rt\u00e9k. \u00c9rv\u00e9nyes tartom\u00e1ny: {0} - {1}." },


    { "ESS-01063", "Sikertelen az \u00fctemez\u00e9s lek\u00e9r\u00e9se ehhez a k\u00e9relemhez: {0}. " },


    { "ESS-01064", "Sikertelen a trigger lek\u00e9r\u00e9se ehhez a k\u00e9relemhez: {0}. " },


    { "ESS-01065", "Nem \u00e1ll\u00edthat\u00f3 helyre a(z) {0} k\u00e9relem hi\u00e1nyos al\u00e1rendelt k\u00e9relmekkel." },


    { "ESS-01066", "A k\u00e9relem {0} \u00e1llapota nem megengedett a k\u00e9zi helyre\u00e1ll\u00edt\u00e1sn\u00e1l. Az \u00e1llapot csak megszak\u00edt\u00e1s vagy befejezett lehet. {1}" },


    { "ESS-01072", "Metaadatok szerinti \u00e9s eseti \u00fctemez\u00e9s is meg lett adva. Csak egy \u00fctemez\u00e9s haszn\u00e1lhat\u00f3." },


    { "ESS-01075", "Nem t\u00f6r\u00f6lhet\u0151 a(z) {0} v\u00e9grehajt\u00e1si csoport, mert l\u00e9teznek akt\u00edv p\u00e9ld\u00e1nyok." },


    { "ESS-01076", "A(z) {0} v\u00e9grehajt\u00e1si csoport m\u00e1r t\u00f6r\u00f6lve van." },


    { "ESS-01077", "Nem siker\u00fclt beolvasni az aszinkron k\u00e9relem adatait a(z) {0} \u00fczenethez." },


    { "ESS-01078", "A(z) {0} k\u00e9relem csak aszinkron lehet enn\u00e9l a m\u0171veletn\u00e9l." },


    { "ESS-01079", "Hiba t\u00f6rt\u00e9nt a k\u00e9relem adatainak el\u00e9r\u00e9sekor. " },


    { "ESS-01080", "Nem siker\u00fclt a k\u00e9relem adatainak meg\u0151rz\u00e9se. " },


    { "ESS-01081", "Nem siker\u00fclt a k\u00e9relem {0} param\u00e9ter\u00e9nek \u00e9s {1} hat\u00f3k\u00f6r\u00e9nek meg\u0151rz\u00e9se." },


    { "ESS-01082", "Nem siker\u00fclt meg\u0151rizni a csak olvashat\u00f3 korl\u00e1toz\u00e1st a(z) {0} param\u00e9terhez." },


    { "ESS-01083", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem param\u00e9tereinek beolvas\u00e1sakor." },


    { "ESS-01084", "Hiba t\u00f6rt\u00e9nt a(z) {1} k\u00e9relem {0} param\u00e9ter\u00e9nek m\u00f3dos\u00edt\u00e1sakor." },


    { "ESS-01085", "Nem siker\u00fclt a(z) {0} param\u00e9tert \u00e9s a(z) {1} hat\u00f3k\u00f6rt hozz\u00e1adni a(z) {2} k\u00e9relemhez." },


    { "ESS-01086", "A m\u0171velet nem haszn\u00e1lhat\u00f3 hat\u00f3k\u00f6rrel rendelkez\u0151 param\u00e9ter eset\u00e9n, {0}." },


    { "ESS-01087", "Sikertelen a dokumentum konvert\u00e1l\u00e1sa b\u00e1jtsorozatt\u00e1." },


    { "ESS-01088", "Sikertelen a b\u00e1jtsorozat konvert\u00e1l\u00e1sa dokumentumm\u00e1." },


    { "ESS-01089", "Nem siker\u00fclt t\u00e1rolhat\u00f3 \u00e9rt\u00e9ket beolvasni a param\u00e9terhez, {0}." },


    { "ESS-01090", "Nem siker\u00fclt t\u00edpussal rendelkez\u0151 \u00e9rt\u00e9ket beolvasni a param\u00e9terhez, {0}, adatt\u00edpus, {1}." },


    { "ESS-01091", "Nem siker\u00fclt inkompatibilit\u00e1si \u00e9rt\u00e9ket beszerezni ehhez a tulajdons\u00e1ghoz: {0}." },


    { "ESS-01092", "Inkompatibilit\u00e1si \u00fctk\u00f6z\u00e9s \u00e9szlelhet\u0151 a(z)t {0} k\u00e9relem \u00e9s a f\u00f6l\u00e9rendelt {1} k\u00e9relem k\u00f6z\u00f6tt enn\u00e9l: {2}." },


    { "ESS-01093", "Az inkompatibilit\u00e1sok megszerzett sz\u00e1ma ({0}) nem egyezik az inkompatibilit\u00e1si z\u00e1rol\u00e1sok sz\u00e1m\u00e1val ({1}) enn\u00e9l a k\u00e9relemn\u00e9l: {2}." },


    { "ESS-01096", "A lek\u00e9rdez\u00e9seredm\u00e9ny kezel\u0151je null \u00e9rt\u00e9k\u0171." },


    { "ESS-01097", "A(z) {0} k\u00e9relem nem az elv\u00e1rt t\u00edpus\u00fa ({1})." },


    { "ESS-01098", "Nem tal\u00e1lhat\u00f3 k\u00e9relem ehhez az azonos\u00edt\u00f3hoz: {0} {1}" },


    { "ESS-01099", "Hiba t\u00f6rt\u00e9nt a RuntimeService MBean megh\u00edv\u00e1sakor. {0}" },


    { "ESS-01100", "Hiba t\u00f6rt\u00e9nt az Oracle Scheduler {0} munka r\u00e9szleteinek beolvas\u00e1sakor a k\u00f6vetkez\u0151re vonatkoz\u00f3an: {1}." },


    { "ESS-01101", "Hiba t\u00f6rt\u00e9nt az OUTPUT_LIST beolvas\u00e1sakor a(z) {0} k\u00e9relem p\u00e1rhuzamos gyermekei sz\u00e1m\u00e1ra." },


    { "ESS-01166", "Alkalmaz\u00e1s regisztr\u00e1l\u00e1si adatainak lek\u00e9rdez\u00e9se sikertelen." },


    { "ESS-01102", "Sikertelen a(z) {0} alkalmaz\u00e1s regisztr\u00e1l\u00e1sa a(z) {1} p\u00e9ld\u00e1nyn\u00e1l. {2}" },


    { "ESS-01103", "Sikertelen az \u00f6sszes alkalmaz\u00e1s regisztr\u00e1ci\u00f3j\u00e1nak t\u00f6rl\u00e9se a(z) {0} p\u00e9ld\u00e1nyn\u00e1l. {1}" },


    { "ESS-01104", "Sikertelen a(z) {0} alkalmaz\u00e1s regisztr\u00e1ci\u00f3j\u00e1nak t\u00f6rl\u00e9sekor a(z) {1} p\u00e9ld\u00e1nyn\u00e1l. {2}" },


    { "ESS-01105", "Sikertelen a(z) {0} p\u00e9ld\u00e1ny bejegyz\u00e9se. {1}" },


    { "ESS-01106", "Sikertelen a(z) {0} p\u00e9ld\u00e1ny bejegyz\u00e9s\u00e9nek t\u00f6rl\u00e9se. {1}" },


    { "ESS-01107", "Sikertelen az id\u0151t t\u00fall\u00e9p\u0151 p\u00e9ld\u00e1nyregisztr\u00e1ci\u00f3k elt\u00e1vol\u00edt\u00e1sa. {0}" },


    { "ESS-01144", "Sikertelen az id\u0151t t\u00fall\u00e9p\u0151 p\u00e9ld\u00e1nyregisztr\u00e1ci\u00f3k lek\u00e9r\u00e9se. {0}" },


    { "ESS-01145", "Nem siker\u00fclt z\u00e1rolni a(z) {0} p\u00e9ld\u00e1nyt. {1}" },


    { "ESS-01167", "Nem siker\u00fclt gyors\u00edt\u00f3t\u00e1rba helyezni a metaadatokat a fut\u00e1sidej\u0171 t\u00e1rban a(z) {0} k\u00e9relemn\u00e9l. {1}." },


    { "ESS-01170", "Sikertelen az adatok lek\u00e9r\u00e9se a fut\u00e1sidej\u0171 t\u00e1rb\u00f3l" },


    { "ESS-01171", "Nem \u00e9rhet\u0151k el a fut\u00e1sidej\u0171 t\u00e1r kompatibilit\u00e1si adatai." },


    { "ESS-01172", "Sikertelen a fut\u00e1sidej\u0171 t\u00e1r kompatibilit\u00e1s\u00e1nak ellen\u0151rz\u00e9se; a k\u00f6z\u00e9ps\u0151 r\u00e9teg\u0171 ellen\u0151rz\u00e9s verzi\u00f3ja: {0}, a fut\u00e1sidej\u0171 t\u00e1r verzi\u00f3ja: {1}, a s\u00e9ma neve: {2}" },


    { "ESS-01173", "Sikertelen a fut\u00e1sidej\u0171 t\u00e1r \u00e1llapot\u00e1nak ellen\u0151rz\u00e9se; a fut\u00e1sidej\u0171 t\u00e1r \u00e1llapota: {0}, a s\u00e9ma neve: {1}" },


    { "ESS-01174", "Sikertelen a fut\u00e1sidej\u0171 t\u00e1r kompatibilit\u00e1s\u00e1nak ellen\u0151rz\u00e9se; a k\u00f6z\u00e9ps\u0151 r\u00e9teg\u0171 ellen\u0151rz\u00e9s verzi\u00f3ja: {0}, a fut\u00e1sidej\u0171 t\u00e1r verzi\u00f3ja: {1}, a s\u00e9ma neve: {2}. Az ellen\u0151rz\u00e9s letiltva, hogy lehet\u0151v\u00e9 tegye a m\u0171velet folytat\u00e1s\u00e1t" },


    { "ESS-01175", "Sikertelen a fut\u00e1sidej\u0171 t\u00e1r \u00e1llapot\u00e1nak ellen\u0151rz\u00e9se; a fut\u00e1sidej\u0171 t\u00e1r \u00e1llapota: {0}, a s\u00e9ma neve: {1}. Az ellen\u0151rz\u00e9s letiltva, hogy lehet\u0151v\u00e9 tegye a m\u0171velet folytat\u00e1s\u00e1t" },


    { "ESS-01196", "Nem olvashat\u00f3k be az adatb\u00e1zisb\u00f3l az aktu\u00e1lis id\u0151adatok." },


    { "ESS-01197", "Nem lehet inkompatibilit\u00e1si z\u00e1rol\u00e1sokat felszabad\u00edtani ehhez a k\u00e9relemhez: {0}." },


    { "ESS-01198", "Nem lehet beolvasni a(z) {0} alkalmaz\u00e1s konfigur\u00e1l\u00e1si adatait." },


    { "ESS-01199", "A JobSet l\u00e9p\u00e9sein\u00e9l vegyes lek\u00e9r\u00e9si m\u00f3dokat kellene haszn\u00e1lni: {0}" },


    { "ESS-01200", "Hiba t\u00f6rt\u00e9nt a(z) {1} k\u00e9relemn\u00e9l a(z) {0} munkaegys\u00e9g besz\u00far\u00e1s\u00e1ra tett k\u00eds\u00e9rlet sor\u00e1n." },


    { "ESS-01201", "Hiba t\u00f6rt\u00e9nt a(z) {0} munkaegys\u00e9g besz\u00far\u00e1s\u00e1ra tett k\u00eds\u00e9rlet sor\u00e1n." },


    { "ESS-01202", "Nem siker\u00fclt m\u00f3dos\u00edtani a munka szakasz\u00e1t a(z) {0} munk\u00e1n\u00e1l." },


    { "ESS-01203", "Nem siker\u00fclt t\u00f6r\u00f6lni a munk\u00e1t a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-01204", "Nem siker\u00fclt t\u00f6r\u00f6lni a(z) {0} munk\u00e1t a(z) {1} k\u00e9relemn\u00e9l." },


    { "ESS-01205", "Nem siker\u00fclt t\u00f6r\u00f6lni a(z) {0} munkaegys\u00e9get." },


    { "ESS-01206", "Nem siker\u00fclt a(z) {0} munkaegys\u00e9g bejegyz\u00e9se ehhez a k\u00e9relemhez: {1}." },


    { "ESS-01207", "Nem siker\u00fclt bejegyezni a(z) {0} munkaegys\u00e9get." },


    { "ESS-01208", "A(z) {0} v\u00e9grehajt\u00e1si csoportn\u00e1l nem siker\u00fclt a DeleteProcessGroup munka k\u00e9sleltet\u00e9s\u00e9nek megsz\u00fcntet\u00e9se." },


    { "ESS-01209", "Nem siker\u00fclt m\u00f3dos\u00edtani a(z) {0} munka adatait a(z) {1} k\u00e9relemhez." },


    { "ESS-01210", "Nem siker\u00fclt megsz\u00fcntetni a munka k\u00e9sleltet\u00e9s\u00e9t a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-01211", "Nem siker\u00fclt bejegyezni a munk\u00e1t a(z) {0} p\u00e9ld\u00e1nyra." },


    { "ESS-01212", "Hiba t\u00f6rt\u00e9nt a v\u00e1laszthat\u00f3 munkaegys\u00e9gek lek\u00e9r\u00e9sekor" },


    { "ESS-01213", "Nem siker\u00fclt lek\u00e9rni a(z) {0} munkaegys\u00e9get." },


    { "ESS-01214", "Nem siker\u00fclt meg\u00e1llap\u00edtani, hogy a(z) {0} munka ki lett-e v\u00e9ve a(z) {1} p\u00e9ld\u00e1ny r\u00e9sz\u00e9re." },


    { "ESS-01215", "Hiba t\u00f6rt\u00e9nt a munkaegys\u00e9g kiv\u00e9tel\u00e9nek a(z) {0} p\u00e9ld\u00e1ny r\u00e9sz\u00e9re t\u00f6rt\u00e9n\u0151 lek\u00e9r\u00e9sekor." },


    { "ESS-01216", "Nem siker\u00fclt el\u00e9rni a(z) {0} munkaegys\u00e9get" },


    { "ESS-01217", "Hiba a munk\u00e1ra val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben." },


    { "ESS-01218", "Hiba a munk\u00e1ra val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben. A m\u0171velet visszat\u00e9r\u00e9si \u00e9rt\u00e9ke: {0}." },


    { "ESS-01219", "A(z) {0} munkaegys\u00e9g nem lett kiv\u00e9ve a(z) {1} p\u00e9ld\u00e1ny r\u00e9sz\u00e9re." },


    { "ESS-01220", "Nem siker\u00fclt a(z) {0} munkaegys\u00e9g z\u00e1rol\u00e1sa a(z) {1} p\u00e9ld\u00e1nnyal." },


    { "ESS-01250", "Hiba t\u00f6rt\u00e9nt a v\u00e1laszthat\u00f3 esem\u00e9nymunka lek\u00e9r\u00e9sekor." },


    { "ESS-01251", "Nem siker\u00fclt el\u00e9rni a(z) {0} esem\u00e9nymunk\u00e1t." },


    { "ESS-01252", "Nem siker\u00fclt m\u00f3dos\u00edtani a(z) {0} esem\u00e9nymunk\u00e1t." },


    { "ESS-01253", "Nem siker\u00fclt t\u00f6r\u00f6lni a(z) {0} esem\u00e9nymunk\u00e1t." },


    { "ESS-01254", "Nem siker\u00fclt t\u00f6r\u00f6lni az esem\u00e9nymunk\u00e1t a(z) {0} k\u00e9relemn\u00e9l" },


    { "ESS-01255", "Nem siker\u00fclt bejegyezni a(z) {0} esem\u00e9nymunk\u00e1t." },


    { "ESS-01256", "Nem siker\u00fclt bejegyezni az esem\u00e9nymunk\u00e1t a(z) {0} p\u00e9ld\u00e1nyra" },


    { "ESS-01257", "Sikertelen az esem\u00e9ny hozz\u00e1ad\u00e1sa. Esem\u00e9ny neve: {0}, k\u00e9relem: {1}." },


    { "ESS-01258", "Nem tal\u00e1lhat\u00f3 az esem\u00e9nymunka: {0}." },


    { "ESS-01259", "Hiba az esem\u00e9nymunk\u00e1ra val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben." },


    { "ESS-01260", "Hiba az esem\u00e9nymunk\u00e1ra val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben. A m\u0171velet visszat\u00e9r\u00e9si \u00e9rt\u00e9ke: {0}." },


    { "ESS-01262", "A(z) {0} esem\u00e9nymunka nem lett kiv\u00e9ve a(z) {1} p\u00e9ld\u00e1ny r\u00e9sz\u00e9re." },


    { "ESS-01263", "\u00c9rv\u00e9nytelen az esem\u00e9nyfigyel\u0151 oszt\u00e1ly, {0}." },


    { "ESS-01264", "Nem hozhat\u00f3 l\u00e9tre esem\u00e9nyfigyel\u0151 p\u00e9ld\u00e1ny az oszt\u00e1ly r\u00e9sz\u00e9re, {0}." },


    { "ESS-01265", "Nem kereshet\u0151k vissza a(z) {0} k\u00e9relem esem\u00e9ny\u00e9nek kioszt\u00e1s\u00e1hoz sz\u00fcks\u00e9ges adatok." },


    { "ESS-01266", "Nem siker\u00fclt a(z) {0} esem\u00e9nymunka z\u00e1rol\u00e1sa a(z) {1} p\u00e9ld\u00e1nnyal." },


    { "ESS-01300", "Nem \u00e9rhet\u0151 el tartalomt\u00e1rol\u00f3 a(z) {0} k\u00e9relemhez, a f\u00e1jl neve {1}. {2}." },


    { "ESS-01301", "Nem siker\u00fclt tartalmat l\u00e9trehozni a(z) {0} k\u00e9relemhez, a tartalom neve {1}. {2}." },


    { "ESS-01302", "Nem siker\u00fclt tartalmat m\u00f3dos\u00edtani a(z) {0} k\u00e9relemhez, a tartalom neve {1}. {2}." },


    { "ESS-01303", "Nem siker\u00fclt import\u00e1lni f\u00e1jlt a(z) {0} k\u00e9relemhez tartoz\u00f3 tartalomt\u00e1rol\u00f3ba, a f\u00e1jl neve {1}. {2}." },


    { "ESS-01304", "Nem siker\u00fclt tartalmat export\u00e1lni a(z) {0} k\u00e9relemhez, a tartalom neve {1}. {2}." },


    { "ESS-01305", "Nem siker\u00fclt tartalmat t\u00f6r\u00f6lni a(z) {0} k\u00e9relemhez, a tartalom neve {1}. {2}." },


    { "ESS-01306", "Nem siker\u00fclt mindent tartalmat t\u00f6r\u00f6lni a(z) {0} k\u00e9relemhez. {1}." },


    { "ESS-01307", "A(z) {0} k\u00e9relemhez \u00e9rv\u00e9nytelen a kimen\u0151 tartalom \u00edr\u00e1sa, a tartalom neve {1}." },


    { "ESS-01308", "A(z) {0} k\u00e9relemhez nem l\u00e9tezik a tartalom, a tartalom neve {1}." },


    { "ESS-01309", "\u00c9rv\u00e9nytelen tartalomkezel\u0151." },


    { "ESS-01319", "\u00c9rv\u00e9nytelen tartalomkezel\u0151i m\u00f3d a k\u00e9r\u00e9shez {0}, a tartalom neve {1}." },


    { "ESS-01320", "\u00c9rv\u00e9nytelen a(z) {1} alkalmaz\u00e1shoz megadott {0} RequestFileDirectory." },


    { "ESS-01310", "A(z) {0} k\u00e9relemhez nem l\u00e9tezik a f\u00e1jl, a f\u00e1jl neve {1}." },


    { "ESS-01311", "A(z) {0} k\u00e9relemhez \u00e9rv\u00e9nytelen a napl\u00f3z\u00e1si szint, a napl\u00f3z\u00e1si szint neve {1}." },


    { "ESS-01312", "Nem siker\u00fclt bez\u00e1rni a(z) {0} k\u00e9relem kimeneti f\u00e1jlj\u00e1t, a f\u00e1jl neve {1}. {2}." },


    { "ESS-01313", "\u00c9rv\u00e9nytelen k\u00f6nyvt\u00e1r a(z) {0} k\u00e9relemn\u00e9l, k\u00f6nyvt\u00e1r: {1}." },


    { "ESS-01314", "A(z) {0} k\u00e9relemhez nem kompatibilis tartalomm\u0171velet, a tartalom neve {1}." },


    { "ESS-01315", "Hiba k\u00f6nyvt\u00e1r l\u00e9trehoz\u00e1sakor a(z) {0} k\u00e9relemn\u00e9l, k\u00f6nyvt\u00e1r: {1}." },


    { "ESS-01316", "Hiba kimeneti tartalom export\u00e1l\u00e1sakor a(z) {0} k\u00e9relemn\u00e9l, \u00e1llapot: {1}." },


    { "ESS-01317", "Hiba kimeneti tartalom {2} k\u00f6nyvt\u00e1rba import\u00e1l\u00e1sakor a(z) {0} k\u00e9relemn\u00e9l, \u00e1llapot: {1}, hiba: {3}" },


    { "ESS-01321", "Hiba f\u00e1jlok t\u00f6rl\u00e9sekor a(z) {0} k\u00e9relemn\u00e9l, k\u00f6nyvt\u00e1r: {1}." },


    { "ESS-01322", "Hiba a napl\u00f3- vagy a kimeneti f\u00e1jlok meg\u0151rz\u00e9sekor, a(z) {0} k\u00e9relemn\u00e9l:{1}" },


    { "ESS-01323", "A(z) {0} k\u00e9relemhez \u00e9rv\u00e9nytelenek a tartalom-megnyit\u00e1si lehet\u0151s\u00e9gek, a tartalom kateg\u00f3ri\u00e1ja {1}, a tartalom neve {2}." },


    { "ESS-07578", "Nem siker\u00fclt figyel\u0151t regisztr\u00e1lni a CCW konfigur\u00e1ci\u00f3hoz." },


    { "ESS-07579", "Sikertelen a figyel\u0151 regisztr\u00e1ci\u00f3j\u00e1nak t\u00f6rl\u00e9se a CCW konfigur\u00e1ci\u00f3n\u00e1l." },


    { "ESS-07580", "Az \u00f6sszetev\u0151k k\u00f6z\u00f6tti konfigur\u00e1ci\u00f3s figyel\u0151nek nem siker\u00fclt feldolgoznia a dokumentum m\u00f3dos\u00edt\u00e1si esem\u00e9ny\u00e9t." },


    { "ESS-07582", "Olyan munk\u00e1kn\u00e1l, amelyekn\u00e9l kereszt\u00f6sszetev\u0151k \u00f6sszekapcsol\u00e1sa enged\u00e9lyezett, meg kell adni egy logikai f\u00fcrtnevet. A(z) {1} k\u00e9relem {0} param\u00e9tere WIRING helyettes\u00edt\u0151 el\u0151tagot tartalmaz." },


    { "ESS-01318", "Nem siker\u00fclt import\u00e1lni a napl\u00f3t a(z) {0} k\u00e9relemn\u00e9l, napl\u00f3f\u00e1jl: {1}. {2}." },


    { "ESS-01108", "Nem siker\u00fclt bek\u00e9rni az elemeket a v\u00e1rakoz\u00e1si sorb\u00f3l. {0}." },


    { "ESS-01109", "Nem siker\u00fclt el\u00e9rni a v\u00e1rakoz\u00e1si sor elem\u00e9t a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01110", "Nem siker\u00fclt z\u00e1rolni a v\u00e1rakoz\u00e1si sor elem\u00e9t a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01111", "Nem siker\u00fclt besz\u00farni a v\u00e1rakoz\u00e1si sor elem\u00e9t a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01112", "Nem siker\u00fclt t\u00f6r\u00f6lni a v\u00e1rakoz\u00e1si sor elem\u00e9t a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01113", "Nem siker\u00fclt v\u00e1rakoztatni a v\u00e1rakoz\u00e1si sor elem\u00e9t a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01114", "Nem siker\u00fclt felszabad\u00edtani a v\u00e1rakoz\u00e1si sor elem\u00e9t a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01115", "Nem siker\u00fclt a v\u00e1rakoz\u00e1si sor elem\u00e9nek \u00e1tir\u00e1ny\u00edt\u00e1s\u00e1t megsz\u00fcntetni a k\u00e9relemhez: {0}. {1}" },


    { "ESS-01116", "A lek\u00e9rdez\u00e9si mez\u0151 neve, {0}, nem \u00e9rv\u00e9nyes n\u00e9v." },


    { "ESS-01117", "A lek\u00e9rdez\u00e9si men\u0151 \u00e9rt\u00e9ke, {0}, nem haszn\u00e1lhat\u00f3 adatt\u00edpus\u00fa: {1}" },


    { "ESS-01139", "A(z) {0} lek\u00e9rdez\u00e9si mez\u0151 \u00e9rt\u00e9ke, {1}, \u00e9rv\u00e9nytelen." },


    { "ESS-01140", "Nem \u00e9rhet\u0151k el az aszinkron sz\u0171k\u00edt\u00e9si adatok a k\u00f6vetkez\u0151h\u00f6z: ({0}, {1}). {2}" },


    { "ESS-01141", "Aszinkron sz\u0171k\u00edt\u00e9s m\u00e1r l\u00e9tezik a k\u00f6vetkez\u0151h\u00f6z: Workshift = {0}. {1}" },


    { "ESS-01142", "Aszinkron sz\u0171k\u00edt\u00e9s nem tal\u00e1lhat\u00f3 a k\u00f6vetkez\u0151h\u00f6z: Workshift = {0}." },


    { "ESS-01146", "Hiba t\u00f6rt\u00e9nt a fut\u00e1sidej\u0171 aszinkron sz\u0171k\u00edt\u00e9si adatok el\u00e9r\u00e9sekor. {0}" },


    { "ESS-01151", "Nem \u00e9rhet\u0151k el az aszinkron korl\u00e1toz\u00e1si adatok a k\u00f6vetkez\u0151h\u00f6z: workshift = {0}. {1}" },


    { "ESS-01152", "Nem \u00e9rhet\u0151k el az aszinkron hozz\u00e1rendel\u00e9si adatok a k\u00f6vetkez\u0151h\u00f6z: work assignment = {0}. {2}" },


    { "ESS-01149", "Nem \u00e9rhet\u0151k el sz\u0171k\u00edtetlen munkahozz\u00e1rendel\u00e9sek ({0}). {1}" },


    { "ESS-01150", "Nem t\u00f6r\u00f6lhet\u0151 m\u0171szak fennmarad\u00f3 aszinkron feldolgoz\u00f3kkal: {0}" },


    { "ESS-01118", "A lek\u00e9rdez\u00e9si mez\u0151, {0}, null \u00e9rt\u00e9ket tartalmaz, amely nem haszn\u00e1lhat\u00f3 enn\u00e9l az oper\u00e1torn\u00e1l: {1}." },


    { "ESS-01119", "A lek\u00e9rdez\u00e9si mez\u0151, {0}, \u00e9rt\u00e9k\u00e9nek adatt\u00edpusa {1}, amely nem haszn\u00e1lhat\u00f3 enn\u00e9l az \u00f6sszehasonl\u00edt\u00f3n\u00e1l: {2}." },


    { "ESS-01120", "A lek\u00e9rdez\u00e9si mez\u0151, {0}, nem t\u00e1mogatja ezt az \u00f6sszehasonl\u00edt\u00f3t: {1}." },


    { "ESS-01143", "Sikertelen a sz\u0171r\u0151 feldolgoz\u00e1sa: {0}." },


    { "ESS-01121", "Sikertelen a(z) {0} mez\u0151 beolvas\u00e1sa." },


    { "ESS-01122", "Hiba a(z) {0} inkompatibilit\u00e1s adatainak el\u00e9r\u00e9sekor a(z) {1} k\u00e9relemn\u00e9l. " },


    { "ESS-01123", "Hiba a(z) {0} inkompatibilit\u00e1s adatainak m\u00f3dos\u00edt\u00e1sakor a(z) {1} k\u00e9relemn\u00e9l. " },


    { "ESS-01124", "Hiba a(z) {0} inkompatibilit\u00e1s adatainak felv\u00e9telekor a(z) {1} k\u00e9relemn\u00e9l. " },


    { "ESS-01125", "A(z) {0} k\u00e9relemparam\u00e9ter m\u00e9rete a(z) {1} inkompatibilit\u00e1sn\u00e1l t\u00fal nagy." },


    { "ESS-01126", "A(z) {0} alkalmaz\u00e1s t\u00f6bb mint egy csoportban akt\u00edv." },


    { "ESS-01127", "A(z) {0} alkalmaz\u00e1s nem akt\u00edv egy ESS-p\u00e9ld\u00e1nyban sem." },


    { "ESS-01130", "A(z) {0} logikai n\u00e9vvel rendelkez\u0151 alkalmaz\u00e1s t\u00f6bb telep\u00edtett n\u00e9vvel rendelkezik." },


    { "ESS-01131", "Nem tal\u00e1lhat\u00f3 {0} telep\u00edtett n\u00e9vvel rendelkez\u0151 alkalmaz\u00e1s." },


    { "ESS-01128", "A(z) {0} telep\u00edtett n\u00e9vvel rendelkez\u0151 alkalmaz\u00e1s t\u00f6bb logikai n\u00e9vvel rendelkezik." },


    { "ESS-01129", "Nem tal\u00e1lhat\u00f3 {0} logikai n\u00e9vvel rendelkez\u0151 alkalmaz\u00e1s." },


    { "ESS-01132", "Nem lehet hozz\u00e1f\u00e9rni a feldolgoz\u00f3 hozz\u00e1rendel\u00e9seihez. {0}" },


    { "ESS-01133", "Nem tal\u00e1lhat\u00f3 a feldolgoz\u00f3 hozz\u00e1rendel\u00e9se: {0}." },


    { "ESS-01134", "M\u00e1r van ilyen feldolgoz\u00f3-hozz\u00e1rendel\u00e9s: {0}." },


    { "ESS-01135", "Nem lehet \u00e9rtes\u00edteni a kiszolg\u00e1l\u00f3t a feldolgoz\u00f3-hozz\u00e1rendel\u00e9sek m\u00f3dos\u00edt\u00e1s\u00e1r\u00f3l. {0}" },


    { "ESS-01136", "Nem \u00e9rhet\u0151 el a feldolgoz\u00f3-hozz\u00e1rendel\u00e9sek m\u00f3dos\u00edt\u00e1s\u00e1r\u00f3l sz\u00f3l\u00f3 \u00e9rtes\u00edt\u00e9s. {0}" },


    { "ESS-01168", "Hozz\u00e1rendel\u00e9si m\u00f3d \u00fctk\u00f6z\u00e9se enn\u00e9l: {0}" },


    { "ESS-01169", "Nem l\u00e9tezik ez a m\u0171szak: {0}" },


    { "ESS-01137", "Nem figyelmeztethet\u0151 a kiszolg\u00e1l\u00f3 a v\u00e1laszt\u00f3 friss\u00edt\u00e9s\u00e9re. {0}" },


    { "ESS-01138", "Nem \u00e9rhet\u0151 el a v\u00e1laszt\u00f3 friss\u00edt\u00e9s\u00e9vel kapcsolatos \u00e9rtes\u00edt\u00e9s. {0}" },


    { "ESS-01147", "Nem siker\u00fclt beolvasni a DiagnosticState \u00e1llapotot a(z) {0} p\u00e9ld\u00e1ny eset\u00e9n. {1}" },


    { "ESS-01148", "Nem siker\u00fclt t\u00f6r\u00f6lni a(z) {0} v\u00e9grehajt\u00e1si csoport, {1} elszigetel\u00e9si csoport regisztr\u00e1l\u00e1s\u00e1t. {2}" },


    { "ESS-01153", "Nem siker\u00fclt inkompatibilit\u00e1si z\u00e1rol\u00e1s hozz\u00e1ad\u00e1sa: {0}." },


    { "ESS-01154", "Nem siker\u00fclt az inkompatibilit\u00e1si z\u00e1rol\u00e1s t\u00f6rl\u00e9se: {0}." },


    { "ESS-01155", "Nem siker\u00fclt inkompatibilit\u00e1si z\u00e1rol\u00e1st z\u00e1rolni: {0}." },


    { "ESS-01156", "Nem siker\u00fclt m\u00f3dos\u00edtani a hivatkoz\u00e1sok sz\u00e1m\u00e1t enn\u00e9l az inkompatibilit\u00e1si z\u00e1rol\u00e1sn\u00e1l: {0}." },


    { "ESS-01157", "Nem siker\u00fclt inkompatibilit\u00e1si z\u00e1rol\u00e1sokat lek\u00e9rni ehhez a k\u00e9relemhez: {0}." },


    { "ESS-01158", "Nem siker\u00fclt inkompatibilit\u00e1si z\u00e1rol\u00e1sokat z\u00e1rolni ehhez a k\u00e9relemhez: {0}." },


    { "ESS-01159", "Nem siker\u00fclt k\u00e9relmi inkompatibilit\u00e1st lek\u00e9rni ehhez a k\u00e9relemhez: {0}." },


    { "ESS-01160", "Nem siker\u00fclt k\u00e9relmi inkompatibilit\u00e1st z\u00e1rolni ehhez a k\u00e9relemhez: {0}." },


    { "ESS-01161", "Nem siker\u00fclt k\u00e9relmi inkompatibilit\u00e1st lek\u00e9rni." },


    { "ESS-01162", "Nem siker\u00fclt k\u00e9relmi inkompatibilit\u00e1st z\u00e1rolni." },


    { "ESS-01163", "Nem siker\u00fclt hivatkoz\u00e1st felvenni a(z) {0} inkompatibilit\u00e1shoz, munkadefin\u00edci\u00f3: {1}, k\u00e9relem: {2}." },


    { "ESS-01164", "M\u00e1r l\u00e9tezik hivatkoz\u00e1s a(z) {0} inkompatibilit\u00e1shoz, munkadefin\u00edci\u00f3: {1}, k\u00e9relem: {2}." },


    { "ESS-01165", "Nem siker\u00fclt inkompatibilit\u00e1si metaadatokat lek\u00e9rni a fut\u00e1sidej\u0171 t\u00e1rb\u00f3l, munkadefin\u00edci\u00f3: {0}, k\u00e9relem: {1}." },


    { "ESS-01177", "Nem siker\u00fclt a munka inkompatibilit\u00e1si hivatkoz\u00e1sait t\u00f6r\u00f6lni a fut\u00e1sidej\u0171 t\u00e1rb\u00f3l a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-01178", "Kiszolg\u00e1l\u00f3 koordin\u00e1ci\u00f3s adatainak lek\u00e9rdez\u00e9se sikertelen." },


    { "ESS-01500", "A diszp\u00e9cser nem ind\u00edthat\u00f3, am\u00edg {0} \u00e1llapotban van." },


    { "ESS-01501", "A diszp\u00e9cser nem \u00e1ll\u00edthat\u00f3 le, am\u00edg {0} \u00e1llapotban van." },


    { "ESS-01502", "A Feldolgoz\u00f3 {0} \u00e1llapotban nem ind\u00edthat\u00f3 el." },


    { "ESS-01503", "A Feldolgoz\u00f3 {0} \u00e1llapotban nem \u00e1ll\u00edthat\u00f3 le." },


    { "ESS-01504", "Nem adhat\u00f3 hozz\u00e1 {0} v\u00e9gpont a(z) {1} alkalmaz\u00e1shoz, mert a(z) {3} alkalmaz\u00e1shoz m\u00e1r tartozik {2} v\u00e9gpont." },


    { "ESS-01505", "Nem siker\u00fclt beolvasni az adatokat a k\u00e9relemhez: {0}. " },


    { "ESS-01506", "Nem hozhat\u00f3 l\u00e9tre a diagnosztikai esem\u00e9ny. {0}" },


    { "ESS-01507", "Nem lehet regisztr\u00e1lni a diagnosztikai ki\u00edrat\u00e1sokat vagy szab\u00e1lyokat. {0}" },


    { "ESS-01508", "Nem lehet t\u00f6r\u00f6lni a diagnosztikai ki\u00edrat\u00e1sok vagy szab\u00e1lyok regisztr\u00e1l\u00e1s\u00e1t. {0}" },


    { "ESS-01509", "Nem hozhat\u00f3 l\u00e9tre a diagnosztikai ki\u00edrat\u00e1s {0}. {1}" },


    { "ESS-06832", "Nem siker\u00fclt k\u00f6zz\u00e9tenni a metaadat-m\u00f3dos\u00edt\u00e1si esem\u00e9nyt enn\u00e9l: {0}, appName={1}. {2}" },


    { "ESS-06833", "Ismeretlen metaadat-m\u00f3dos\u00edt\u00e1si t\u00edpus: {0}, appName={1}, metaId={2}, origServer={3}" },


    { "ESS-06834", "M\u00f3dos\u00edt\u00e1si esem\u00e9ny figyelmen k\u00edv\u00fcl hagy\u00e1sa, mivel nem tal\u00e1lhat\u00f3 metaadat: {0}, appName={1}. {2}" },


    { "ESS-06835", "A metaadatok automatikus friss\u00edt\u00e9s\u00e9nek v\u00e9grehajt\u00e1sa a(z) {0} k\u00e9relem, {1} metaadat eset\u00e9ben." },


    { "ESS-06836", "A metaadatok m\u00f3dos\u00edt\u00e1sa megakad\u00e1lyozza az automatikus friss\u00edt\u00e9st a(z) {0} k\u00e9relem, {1} metaadat eset\u00e9ben." },


    { "ESS-06837", "Jelenleg nem lehet friss\u00edteni a munka metaadatait a(z) {0} k\u00e9relem eset\u00e9ben." },


    { "ESS-06838", "Nem \u00e9rhet\u0151 el metaadat a fut\u00e1sidej\u0171 t\u00e1rban a(z) {0} k\u00e9relemn\u00e9l, {1} metaadatn\u00e1l. {2}." },


    { "ESS-06839", "M\u00e1r l\u00e9tezik metaadat a fut\u00e1sidej\u0171 t\u00e1rban a(z) {0} k\u00e9relemn\u00e9l, {1} metaadatn\u00e1l." },


    { "ESS-06840", "Nem siker\u00fclt besz\u00farni metaadat-v\u00e1ltoztat\u00e1sr\u00f3l sz\u00f3l\u00f3 \u00e9rtes\u00edt\u00e9st a k\u00f6vetkez\u0151kn\u00e9l: alkalmaz\u00e1s: {0}, v\u00e1ltoztat\u00e1s t\u00edpusa: {1}, metaadat-azonos\u00edt\u00f3: {2}. {3}" },


    { "ESS-06841", "Nem siker\u00fclt besz\u00farni metaadat-v\u00e1ltoztat\u00e1sr\u00f3l sz\u00f3l\u00f3 \u00e9rtes\u00edt\u00e9st a k\u00f6vetkez\u0151kn\u00e9l: alkalmaz\u00e1s: {0}, v\u00e1ltoztat\u00e1s t\u00edpusa: {1}, metaadat-azonos\u00edt\u00f3: {2}." },


    { "ESS-06842", "Nem \u00e9rhet\u0151k el a metaadat-m\u00f3dos\u00edt\u00e1sr\u00f3l sz\u00f3l\u00f3 \u00e9rtes\u00edt\u00e9sek. {0}" },


    { "ESS-06843", "Nem \u00e1llap\u00edthat\u00f3 meg a logikai alkalmaz\u00e1s neve a(z) ''{0}'' telep\u00edtett alkalmaz\u00e1shoz." },


    { "ESS-06844", "Nem siker\u00fclt elt\u00e1vol\u00edtani a(z) {1} k\u00e9relem {0} param\u00e9ter\u00e9t." },


    { "ESS-06845", "Nem siker\u00fclt elt\u00e1vol\u00edtani a csak olvashat\u00f3 korl\u00e1toz\u00e1st a(z) {0} param\u00e9ter, {1} k\u00e9relem eset\u00e9ben." },


    { "ESS-06846", "A(z) ''{0}'' param\u00e9ter most csak olvashat\u00f3 a(z) {1} k\u00e9relem eset\u00e9ben. Az el\u0151z\u0151 friss\u00edt\u00e9st a rendszer elvetette." },


    { "ESS-01601", "A(z) {0} JobSet k\u00e9relem \u00e9rv\u00e9nytelen {1} v\u00e9gs\u0151 \u00e1llapottal fejez\u0151d\u00f6tt be. " },


    { "ESS-01602", "A soros JobSet els\u0151 l\u00e9p\u00e9se nincs defini\u00e1lva: {0}." },


    { "ESS-01603", "Hiba alk\u00e9relmek k\u00fcld\u00e9sekor enn\u00e9l a f\u00f6l\u00e9rendelt k\u00e9relemn\u00e9l: {0}. " },


    { "ESS-01604", "Nem siker\u00fclt {0} munkaegys\u00e9get l\u00e9trehozni ehhez a k\u00e9relemhez: {1}. " },


    { "ESS-01605", "Nem siker\u00fclt {0} esem\u00e9nyt l\u00e9trehozni ehhez a k\u00e9relemhez: {1}. " },


    { "ESS-01606", "A(z) {0} k\u00e9relem befejezettnek jel\u00f6l\u00e9se nem siker\u00fclt. " },


    { "ESS-01607", "A(z) {0} k\u00e9relem befejezettnek jel\u00f6l\u00e9se nem siker\u00fclt. Az \u00e1llapot {1}, a folyamat f\u00e1zisa {2}." },


    { "ESS-01608", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1sakor a k\u00e9relemdiszp\u00e9csern\u00e9l. " },


    { "ESS-01700", "Ismeretlen k\u00e9relemt\u00edpus: {0}." },


    { "ESS-01701", "Sikertelen a v\u00e9grehajt\u00e1si csomagol\u00f3 p\u00e9ld\u00e1ny\u00e1nak l\u00e9trehoz\u00e1sa a(z) {0} v\u00e9grehajt\u00e1si t\u00edpushoz." },


    { "ESS-01702", "Nem hozhat\u00f3 l\u00e9tre az el\u0151feldolgoz\u00e1s visszah\u00edv\u00e1s-kezel\u0151je p\u00e9ld\u00e1nya a(z) {0} k\u00e9relemhez ezzel az oszt\u00e1lyn\u00e9vvel: {1}." },


    { "ESS-01703", "Nem hozhat\u00f3 l\u00e9tre az ut\u00f3feldolgoz\u00e1s visszah\u00edv\u00e1s-kezel\u0151je p\u00e9ld\u00e1nya a(z) {0} k\u00e9relemhez ezzel az oszt\u00e1lyn\u00e9vvel: {1}." },


    { "ESS-01704", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1s\u00e1nak ind\u00edt\u00e1si f\u00e1zis\u00e1ban. {1} " },


    { "ESS-01705", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1s\u00e1nak lez\u00e1r\u00e1si f\u00e1zis\u00e1ban. {1} " },


    { "ESS-01706", "\u00c9rv\u00e9nytelen v\u00e9grehajt\u00e1si eredm\u00e9nyk\u00f3d, {0}, enn\u00e9l a k\u00e9relemn\u00e9l: {1}." },


    { "ESS-01707", "Nem hozhat\u00f3 l\u00e9tre a(z) {0} Java-k\u00e9relemhez v\u00e9grehajthat\u00f3 f\u00e1jl ezzel az oszt\u00e1lyn\u00e9vvel: {1}." },


    { "ESS-01708", "A(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zis-feladat hib\u00e1val fejez\u0151d\u00f6tt be: {1}. " },


    { "ESS-01709", "A(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zis-feladat figyelmeztet\u00e9ssel fejez\u0151d\u00f6tt be: {1} " },


    { "ESS-01710", "A(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zis-feladatot megszak\u00edtott\u00e1k." },


    { "ESS-01711", "A(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zis-feladatot sz\u00fcneteltetik. Sz\u00fcneteltet\u00e9si \u00e1llapot \u00e9rt\u00e9ke: {1}." },


    { "ESS-01712", "Nem siker\u00fclt adatb\u00e1zismunk\u00e1t l\u00e9trehozni a(z) {0} k\u00e9relemhez." },


    { "ESS-01713", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zismunka megszak\u00edt\u00e1sakor." },


    { "ESS-01714", "A(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zis-feladat hib\u00e1val fejez\u0151d\u00f6tt be: {1}." },


    { "ESS-01715", "Nem siker\u00fclt adatb\u00e1zismunk\u00e1t l\u00e9trehozni a(z) {0} k\u00e9relemhez az Oracle Scheduler {1} munkaoszt\u00e1ly\u00e1nak haszn\u00e1lat\u00e1val." },


    { "ESS-01716", "Nem dolgozhat\u00f3 fel ez a JobSet k\u00e9relem: {0}. A JobSet defin\u00edci\u00f3j\u00e1ban nincsenek l\u00e9p\u00e9sek: {1}" },


    { "ESS-07031", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem tranzakci\u00f3j\u00e1nak feldolgoz\u00e1sakor. A tranzakci\u00f3 ism\u00e9telt megpr\u00f3b\u00e1l\u00e1sa indokolt" },


    { "ESS-01900", "Hiba t\u00f6rt\u00e9nt a(z) {0} ESS-parancs \u00f6ssze\u00e1ll\u00edt\u00e1sa. {1}" },


    { "ESS-01901", "Nem t\u00e1mogatott {0} \u00e9rt\u00e9k a(z) {1} attrib\u00fatum sz\u00e1m\u00e1ra." },


    { "ESS-01903", "Ismeretlen parancst\u00edpus: {0}. {1}" },


    { "ESS-01904", "A(z) {0} azonos\u00edt\u00f3j\u00fa munk\u00e1hoz nem \u00e9rv\u00e9nyes a dokumentum." },


    { "ESS-01905", "A parancsdokumentumb\u00f3l sz\u00e1rmaz\u00f3 {0} attrib\u00fatum {1} \u00e9rt\u00e9ke nem felel meg a parancsl\u00e9trehoz\u00e1sb\u00f3l sz\u00e1rmaz\u00f3 {2} \u00e9rt\u00e9knek." },


    { "ESS-01906", "Hiba t\u00f6rt\u00e9nt a v\u00e1laszthat\u00f3 parancsmunka lek\u00e9r\u00e9sekor." },


    { "ESS-01907", "Nem siker\u00fclt el\u00e9rni a(z) {0} parancsmunk\u00e1t." },


    { "ESS-01908", "Nem siker\u00fclt m\u00f3dos\u00edtani a(z) {0} parancsmunk\u00e1t." },


    { "ESS-01909", "Nem siker\u00fclt t\u00f6r\u00f6lni a(z) {0} parancsmunk\u00e1t." },


    { "ESS-01910", "Nem siker\u00fclt t\u00f6r\u00f6lni a parancsmunk\u00e1t a(z) {0} k\u00e9relemn\u00e9l" },


    { "ESS-01911", "Nem siker\u00fclt bejegyezni a(z) {0} parancsmunk\u00e1t." },


    { "ESS-01912", "Nem siker\u00fclt bejegyezni a parancsmunk\u00e1t a(z) {0} p\u00e9ld\u00e1nyra" },


    { "ESS-01913", "Nem tal\u00e1lhat\u00f3 a parancsmunka: {0}." },


    { "ESS-01914", "A(z) {0} parancsmunka nem lett kiv\u00e9ve a(z) {1} p\u00e9ld\u00e1ny r\u00e9sz\u00e9re." },


    { "ESS-01915", "Nem siker\u00fclt a(z) {0} parancsmunka z\u00e1rol\u00e1sa a(z) {1} p\u00e9ld\u00e1nnyal." },


    { "ESS-01980", "Sikertelen a k\u00f6tegelt t\u00f6rl\u00e9s inicializ\u00e1l\u00e1sa. " },


    { "ESS-01981", "Nem siker\u00fclt t\u00f6r\u00f6lni a(z) {0} k\u00e9relmet. Oka: {1}" },


    { "ESS-01982", "A(z) {0} k\u00e9relem t\u00f6rl\u00e9s\u00e9hez nincsenek megfelel\u0151 jogosults\u00e1gok." },


    { "ESS-01983", "Hiba a k\u00f6tegelt k\u00e9relemt\u00f6rl\u00e9sek meghat\u00e1roz\u00e1sakor." },


    { "ESS-01984", "Hiba t\u00f6rt\u00e9nt a k\u00f6tegelt {0} k\u00e9relemt\u00f6rl\u00e9s v\u00e9grehajt\u00e1sakor. Oka: {1}" },


    { "ESS-01985", "A(z) {0} k\u00e9relem feldolgoz\u00e1s\u00e1t megszak\u00edtott\u00e1k." },


    { "ESS-01987", "Fut\u00e1sidej\u0171 t\u00e1rhiba k\u00f6tegelt t\u00f6rl\u00e9skor." },


    { "ESS-01988", "Nem siker\u00fclt a k\u00e9relem z\u00e1rol\u00e1sa a k\u00f6tegelt t\u00f6rl\u00e9shez." },


    { "ESS-01989", "A k\u00f6tegelt {0} k\u00e9relemt\u00f6rl\u00e9s nem tudta t\u00f6r\u00f6lni a(z) {1} k\u00e9relmet. Oka: {2}" },


    { "ESS-02001", "{0} felhaszn\u00e1l\u00f3 nem rendelkezik v\u00e9grehajt\u00e1si enged\u00e9llyel a(z) {1} metaadat-objektumon. A(z) {2} k\u00e9relem v\u00e9grehajt\u00e1sa megszak\u00edtva." },


    { "ESS-02005", "{0} felhaszn\u00e1l\u00f3 nem rendelkezik {1} enged\u00e9llyel a(z) {2} metaadat-objektumon. A(z) {3} k\u00e9relem \u00e9rv\u00e9nyes\u00edt\u00e9se sikertelen." },


    { "ESS-02002", "{0} felhaszn\u00e1l\u00f3nak nincs megfelel\u0151 jogosults\u00e1ga a(z) {1} m\u0171velet v\u00e9grehajt\u00e1s\u00e1hoz." },


    { "ESS-02006", "{0} felhaszn\u00e1l\u00f3nak nincs megfelel\u0151 jogosults\u00e1ga a(z) {1} m\u0171velet v\u00e9grehajt\u00e1s\u00e1hoz ezen a munkak\u00e9szleten: {2}, sikertelen l\u00e9p\u00e9sek: {3}." },


    { "ESS-02003", "{0} felhaszn\u00e1l\u00f3nak nincs megfelel\u0151 jogosults\u00e1ga a(z) {1} m\u0171velet v\u00e9grehajt\u00e1s\u00e1hoz enn\u00e9l a k\u00e9relemn\u00e9l: {2}." },


    { "ESS-02004", "A(z) {0} felhaszn\u00e1l\u00f3 vagy appid nem \u00e9rv\u00e9nyes bejegyz\u00e9s az idstore sz\u00e1m\u00e1ra." },


    { "ESS-02007", "A(z) {0} felhaszn\u00e1l\u00f3 vagy appid, amely a(z) {1} munk\u00e1t \u00fagy futtatja, ahogy van, nem \u00e9rv\u00e9nyes bejegyz\u00e9s az idstore sz\u00e1m\u00e1ra." },


    { "ESS-02008", "Az FADataSecurityPolicyOverrides tulajdons\u00e1gnak az ess-config f\u00e1jlban megadott {0} \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen. A rendszer az alap\u00e9rtelmezett FND alapszab\u00e1ly seg\u00edts\u00e9g\u00e9vel folytatja az enged\u00e9lyek ellen\u0151rz\u00e9s\u00e9t." },


    { "ESS-02200", "Ellentmond\u00f3 k\u00e9relemle\u00edr\u00f3k a k\u00e9relemn\u00e9l: {0}." },


    { "ESS-02220", "Nem siker\u00fclt k\u00e9zbes\u00edteni a(z) {0} \u00fczenet webszolg\u00e1ltat\u00e1si visszah\u00edv\u00e1s\u00e1t a(z) {1} k\u00e9relemhez" },


    { "ESS-05010", "Nem tal\u00e1lhat\u00f3 {0} k\u00e9relem." },


    { "ESS-05011", "A(z) {0} k\u00e9relem {1} \u00e1llapotra v\u00e1lt." },


    { "ESS-05012", "A(z) {0} k\u00e9relem {2} \u00e1llapotra v\u00e1lt. Az el\u0151z\u0151 \u00e1llapot {1} volt." },


    { "ESS-05000", "Hiba t\u00f6rt\u00e9nt. {0}" },


    { "ESS-05015", "Oracle Enterprise Scheduler. Verzi\u00f3sz\u00e1m: {0}, build: {1}" },


    { "ESS-05016", "Oracle Enterprise Scheduler fut\u00e1sidej\u0171 t\u00e1ra. S\u00e9ma neve: {0}, verzi\u00f3: {1}, \u00e1llapot: {2}" },


    { "ESS-05021", "Nem siker\u00fclt megkezdeni a tranzakci\u00f3t." },


    { "ESS-05022", "Nem siker\u00fclt j\u00f3v\u00e1hagyni a tranzakci\u00f3t." },


    { "ESS-05023", "Nem siker\u00fclt visszag\u00f6rgetni a tranzakci\u00f3t." },


    { "ESS-05024", "Sikertelen a tranzakci\u00f3 id\u0151korl\u00e1tj\u00e1nak be\u00e1ll\u00edt\u00e1sa." },


    { "ESS-05025", "Hiba a tranzakci\u00f3 feldolgoz\u00e1sakor. A tranzakci\u00f3 ism\u00e9telt megpr\u00f3b\u00e1l\u00e1sa indokolt." },


    { "ESS-05038", "Nem tal\u00e1lhat\u00f3 a(z) {0} JNDI er\u0151forr\u00e1sa." },


    { "ESS-05039", "Hiba t\u00f6rt\u00e9nt a JNDI n\u00e9vk\u00f6rnyezet bez\u00e1r\u00e1sa k\u00f6zben." },


    { "ESS-05043", "Nem siker\u00fclt j\u00f3v\u00e1hagyni az SQL tranzakci\u00f3t." },


    { "ESS-05044", "Nem siker\u00fclt visszag\u00f6rgetni az SQL tranzakci\u00f3t." },


    { "ESS-05045", "Hiba SQL eredm\u00e9nyhalmaz haszn\u00e1latakor. {0}" },


    { "ESS-05046", "Nem siker\u00fclt bez\u00e1rni egy SQL eredm\u00e9nyhalmazt." },


    { "ESS-05047", "Nem siker\u00fclt bez\u00e1rni egy SQL utas\u00edt\u00e1st." },


    { "ESS-05048", "Nem siker\u00fclt adatb\u00e1zis-kapcsolatot l\u00e9trehozni." },


    { "ESS-05049", "Nem siker\u00fclt bez\u00e1rni az adatb\u00e1zis-kapcsolatot." },


    { "ESS-05053", "Nem rendelhet\u0151 {0} t\u00edpus\u00fa objektum a CompositeData t\u00edpushoz." },


    { "ESS-05054", "Nem rendelhet\u0151 CompositeData a(z) {0} objektumhoz." },


    { "ESS-05055", "Szab\u00e1lytalan \u00e1llapotm\u00f3dos\u00edt\u00e1s: {0} - {1}, k\u00e9relem: {2}." },


    { "ESS-05101", "A(z) {1} \u00f6sszehasonl\u00edt\u00f3 oper\u00e1tor \u00e9rv\u00e9nytelen a(z) {0} lek\u00e9rdez\u00e9smez\u0151 sz\u00e1m\u00e1ra. \u00c9rv\u00e9nyes \u00f6sszehasonl\u00edt\u00f3 oper\u00e1torok: {2}." },


    { "ESS-05100", "A(z) {1} oper\u00e1tor \u00e9rv\u00e9nytelen a(z) {0} lek\u00e9rdez\u00e9smez\u0151 sz\u00e1m\u00e1ra. \u00c9rv\u00e9nyes oper\u00e1torok: {2}." },


    { "ESS-05102", "A(z) {1} t\u00edpus\u00fa \u00e9rt\u00e9k \u00e9rv\u00e9nytelen a(z) {0} lek\u00e9rdez\u00e9smez\u0151 sz\u00e1m\u00e1ra. \u00c9rv\u00e9nyes \u00e9rt\u00e9kt\u00edpusok: {2}." },


    { "ESS-05103", "Az \u00fcres t\u00edpus\u00fa \u00e9rt\u00e9k \u00e9rv\u00e9nytelen a(z) {0} lek\u00e9rdez\u00e9smez\u0151 sz\u00e1m\u00e1ra." },


    { "ESS-05105", "Nem lehets\u00e9ges a(z) {0} t\u00edpus\u00fa metaadatok testreszab\u00e1sa. Csak a k\u00f6vetkez\u0151 t\u00edpus\u00fa metaadatok testreszab\u00e1sa lehets\u00e9ges: {1}." },


    { "ESS-05106", "A(z) {0} tulajdons\u00e1ghoz nem lehet {1} t\u00edpus\u00fa \u00e9rt\u00e9ket rendelni. A(z) {0} tulajdons\u00e1g \u00e9rt\u00e9kei csak a k\u00f6vetkez\u0151 t\u00edpus\u00faak lehetnek: {2}." },


    { "ESS-05107", "Hiba t\u00f6rt\u00e9nt a metaadat-objektum azonos\u00edt\u00f3ja karakterl\u00e1nc\u00e1nak elemz\u00e9sekor. {0}" },


    { "ESS-05108", "A felhaszn\u00e1l\u00f3 \u00e1ltal megadott {0} metaadatt\u00edpus nem egyezik meg a(z) {1} metaadatt\u00edpussal a metaadat-objektum azonos\u00edt\u00f3j\u00e1nak karakterl\u00e1nc\u00e1ban" },


    { "ESS-05109", "A metaadat-lek\u00e9rdez\u00e9s v\u00e9grehajt\u00e1sa sor\u00e1n a k\u00f6vetkez\u0151 probl\u00e9ma jelentkezett az egyik lek\u00e9rdez\u00e9s eredm\u00e9ny\u00e9vel:\n{1}\nA lek\u00e9rdez\u00e9s folytat\u00f3dik, de a metaadatok {0} nev\u0171 r\u00e9sze ki lesz z\u00e1rva. Ez hat\u00e1ssal lehet a lek\u00e9rdez\u00e9s v\u00e9geredm\u00e9ny\u00e9re is." },


    { "ESS-05110", "Hiba t\u00f6rt\u00e9nt a(z) {0} nev\u0171, {1} t\u00edpus\u00fa metaadat-objektum lek\u00e9r\u00e9sekor." },


    { "ESS-05111", "Nem l\u00e9tezik, vagy nem olvashat\u00f3 a metaadatok k\u00f6tegelt testreszab\u00e1s\u00e1nak {0} bemeneti f\u00e1jlja." },


    { "ESS-05112", "Nem \u00edrhat\u00f3 a metaadatok k\u00f6tegelt testreszab\u00e1s\u00e1nak {0} kimeneti f\u00e1jlja." },


    { "ESS-05113", "Ez az argumentumt\u00edpus nem t\u00e1mogatott: {0}" },


    { "ESS-05104", "Sikertelen a(z) {0} bejegyz\u00e9se, munkaegys\u00e9g: {1}, k\u00e9relem: {2}. {3}" },


    { "ESS-05114", "Nem siker\u00fclt a(z) {0} munkaegys\u00e9g {1} bejegyz\u00e9se. {2}" },


    { "ESS-05202", "Az ESS connections.xml ({0}) tulajdons\u00e1gkeres\u0151je null \u00e9rt\u00e9ket ad vissza. Ellen\u0151rizze az ESS eset\u00e9ben az adf-domain-config be\u00e1ll\u00edt\u00e1s\u00e1t \u00e9s konfigur\u00e1l\u00e1s\u00e1t." },


    { "ESS-05203", "Az ESS connections.xml ({0}) tulajdons\u00e1gkeres\u0151je nem \u00e9rtelmezhet\u0151 EL kifejez\u00e9st ad vissza. Ellen\u0151rizze az ESS eset\u00e9ben az adf-domain-config be\u00e1ll\u00edt\u00e1s\u00e1t \u00e9s konfigur\u00e1l\u00e1s\u00e1t." },


    { "ESS-05204", "NamingException a(z) {0} EssConnection kikeres\u00e9sekor." },


    { "ESS-05205", "Hiba EssConnection tokenek olvas\u00e1sakor az adf-domain-config f\u00e1jlb\u00f3l." },


    { "ESS-05206", "Hiba EssConnection tokenek \u00edr\u00e1sakor az adf-domain-config f\u00e1jlba." },


    { "ESS-05704", "Hiba t\u00f6rt\u00e9nt a MetadataService MBean megh\u00edv\u00e1sakor. {0}" },


    { "ESS-05705", "A(z) {0} ment\u00e9se {1} n\u00e9ven nem siker\u00fclt a(z) {2} alkalmaz\u00e1sban." },


    { "ESS-05706", "{1} n\u00e9ven nem l\u00e9tezik {0} a(z) {2} alkalmaz\u00e1sban." },


    { "ESS-05707", "{1} n\u00e9ven m\u00e1r l\u00e9tezik {0} a(z) {2} alkalmaz\u00e1sban." },


    { "ESS-05708", "A(z) {0} t\u00f6rl\u00e9se {1} n\u00e9ven nem siker\u00fclt a(z) {2} alkalmaz\u00e1sban." },


    { "ESS-05490", "Sikertelen a szolg\u00e1ltat\u00e1si MBeanek regisztr\u00e1l\u00e1sa." },


    { "ESS-05710", "\u00c9rv\u00e9nyes\u00edt\u00e9si hiba t\u00f6rt\u00e9nt a JobSet {0}. l\u00e9p\u00e9s\u00e9nek \u00e9rv\u00e9nyes\u00edt\u00e9sekor." },


    { "ESS-05709", "A(z) {0} metaadat-param\u00e9ter elej\u00e9n {1} \u00e1ll, amely fenntartott param\u00e9terkulcssz\u00f3." },


    { "ESS-05715", "A(z) {0} metaadat-param\u00e9ter \u00e9rt\u00e9ke nem lehet {1}, mivel {1} fenntartott \u00e9rt\u00e9k." },


    { "ESS-05716", "A(z) {0} metaadat-param\u00e9ter nem rendelkezhet \u00fcres vagy null \u00e9rt\u00e9kkel." },


    { "ESS-05700", "Sikertelen egy metaadat-szolg\u00e1ltat\u00e1si p\u00e9ld\u00e1ny beolvas\u00e1sa. {0}" },


    { "ESS-00500", "Sikertelen a metaadat-szolg\u00e1ltat\u00e1s le\u00edr\u00f3j\u00e1nak l\u00e9trehoz\u00e1sa." },


    { "ESS-00503", "A MetadataServiceHandle null \u00e9rt\u00e9k\u0171." },


    { "ESS-00501", "Sikertelen a metaadat-szolg\u00e1ltat\u00e1s le\u00edr\u00f3j\u00e1nak bez\u00e1r\u00e1sa." },


    { "ESS-05711", "Null \u00e9rt\u00e9k nem haszn\u00e1lhat\u00f3 a(z) {0} mez\u0151 lek\u00e9rdez\u00e9sekor." },


    { "ESS-00502", "Meg kell adni a metaadat-objektum t\u00edpus\u00e1t." },


    { "ESS-05712", "A(z) {0} azonos\u00edt\u00f3j\u00fa metaadat-objektum nem t\u00f6r\u00f6lhet\u0151, mert a k\u00f6vetkez\u0151 korl\u00e1tozott csomagok valamelyik\u00e9hez tartozik: {1}. Azonban az egy\u00e9ni n\u00e9vter\u00fcleten l\u00e9v\u0151 metaadatok, {2}, t\u00f6r\u00f6lhet\u0151k." },


    { "ESS-05713", "A(z) {0} azonos\u00edt\u00f3j\u00fa metaadat-objektum nem m\u00f3dos\u00edthat\u00f3, mert a k\u00f6vetkez\u0151 korl\u00e1tozott csomagok valamelyik\u00e9hez tartozik: {1}. Azonban a felhaszn\u00e1l\u00f3i n\u00e9vter\u00fcleten l\u00e9v\u0151 metaadatok, {2}, m\u00f3dos\u00edthat\u00f3k." },


    { "ESS-05714", "A(z) {0} azonos\u00edt\u00f3j\u00fa metaadat-objektum testreszab\u00e1sa nem hajthat\u00f3 v\u00e9gre. Csak a k\u00f6vetkez\u0151 csomagokban l\u00e9v\u0151 metaadatok testreszab\u00e1sa lehets\u00e9ges: {1}. Azonban a felhaszn\u00e1l\u00f3i n\u00e9vter\u00fcleten l\u00e9v\u0151 metaadatok, {2}, testreszab\u00e1sa nem hajthat\u00f3 v\u00e9gre." },


    { "ESS-06000", "Sikertelen egy fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1sp\u00e9ld\u00e1ny beolvas\u00e1sa. {0}" },


    { "ESS-06002", "Sikertelen a fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1s le\u00edr\u00f3j\u00e1nak bez\u00e1r\u00e1sa. {0}" },


    { "ESS-06003", "Hiba t\u00f6rt\u00e9nt a fut\u00e1sidej\u0171 szolg\u00e1ltat\u00e1si rendszerben. {0}" },


    { "ESS-01067", "Hiba t\u00f6rt\u00e9nt a sz\u0171r\u0151 CompositeData adatokra val\u00f3 lek\u00e9pez\u00e9sekor." },


    { "ESS-01068", "Nem v\u00e1rt {0} t\u00edpus a(z) {1} sz\u0171r\u0151\u00e9rt\u00e9khez." },


    { "ESS-01069", "\u00c9rv\u00e9nytelen null \u00e9rt\u00e9k\u0171 bemenet a sz\u0171r\u0151h\u00f6z: {0}." },


    { "ESS-01176", "A triggerek nem t\u00e1mogatottak." },


    { "ESS-06100", "Nem tal\u00e1lhat\u00f3 k\u00e9relem a megadott azonos\u00edt\u00f3hoz: {0}." },


    { "ESS-06102", "Hiba t\u00f6rt\u00e9nt a RuntimeService MBean megh\u00edv\u00e1sakor." },


    { "ESS-06500", "Az ESS er\u0151forr\u00e1s-csatol\u00f3 ind\u00edt\u00e1sa." },


    { "ESS-06501", "Az ESS er\u0151forr\u00e1s-csatol\u00f3 le\u00e1ll\u00edt\u00e1sa." },


    { "ESS-06502", "V\u00e9gpont aktiv\u00e1l\u00e1sa {0} sz\u00e1m\u00e1ra." },


    { "ESS-06503", "{0} v\u00e9gpontj\u00e1nak aktiv\u00e1l\u00e1sa." },


    { "ESS-06534", "A(z) {0} verzi\u00f3 n\u00e9lk\u00fcli ESS gazdaalkalmaz\u00e1s. A verzi\u00f3 n\u00e9lk\u00fcli gazdaalkalmaz\u00e1sok elavultak, \u00e9s a tov\u00e1bbi kiad\u00e1sokban nem lesznek t\u00e1mogatottak. A verzi\u00f3s alkalmaz\u00e1sokban csak n\u00e9h\u00e1ny szolg\u00e1ltat\u00e1s t\u00e1mogatott." },


    { "ESS-06510", "{0} alkalmaz\u00e1s regisztr\u00e1l\u00e1sa a(z) {1} ClassLoader seg\u00edts\u00e9g\u00e9vel" },


    { "ESS-06511", "Regisztr\u00e1lt alkalmaz\u00e1s: {0}\nadfConfigUrl: {1}\nconnUrl: {2}" },


    { "ESS-06512", "A(z) {0} alkalmaz\u00e1s regisztr\u00e1lt konfigur\u00e1ci\u00f3ja el van t\u00e1vol\u00edtva." },


    { "ESS-06514", "A(z) {0} alkalmaz\u00e1s m\u00e1r regisztr\u00e1lva lett." },


    { "ESS-06515", "Az alkalmaz\u00e1s logikai nev\u00e9t, {0}, m\u00e1r haszn\u00e1lj\u00e1k a k\u00f6vetkez\u0151 telep\u00edtett alkalmaz\u00e1sok (val\u00f3sz\u00edn\u0171leg elt\u00e9r\u0151 tartom\u00e1nyokban): {1}." },


    { "ESS-06516", "Az alkalmaz\u00e1s telep\u00edtett nev\u00e9t, {0}, m\u00e1r haszn\u00e1lj\u00e1k a k\u00f6vetkez\u0151 logikai alkalmaz\u00e1sok (val\u00f3sz\u00edn\u0171leg elt\u00e9r\u0151 tartom\u00e1nyokban): {1}." },


    { "ESS-06517", "Az alkalmaz\u00e1s logikai neve, {0}, fenntartott kulcssz\u00f3." },


    { "ESS-06521", "Nem siker\u00fclt elind\u00edtani a k\u00e9relemdiszp\u00e9csert." },


    { "ESS-06522", "Nem siker\u00fclt elind\u00edtani a k\u00e9relem-feldolgoz\u00f3t." },


    { "ESS-06523", "Nem siker\u00fclt elind\u00edtani a rendszeresem\u00e9ny szolg\u00e1ltat\u00e1st." },


    { "ESS-06529", "Nem siker\u00fclt elind\u00edtani a m\u00f3dos\u00edt\u00e1si esem\u00e9ny szolg\u00e1ltat\u00e1s\u00e1t." },


    { "ESS-06524", "Nem siker\u00fclt elind\u00edtani az alkalmaz\u00e1sesem\u00e9ny szolg\u00e1ltat\u00e1st." },


    { "ESS-06525", "Nem siker\u00fclt elind\u00edtani a sz\u00edvver\u00e9sfigyel\u0151t." },


    { "ESS-06526", "Nem siker\u00fclt friss\u00edteni a konfigur\u00e1ci\u00f3s adatokat." },


    { "ESS-06527", "Nem siker\u00fclt elind\u00edtani a k\u00e9sleltetett figyel\u00e9st." },


    { "ESS-06528", "Sikertelen a munkaegys\u00e9g feldolgoz\u00f3j\u00e1nak ind\u00edt\u00e1sa." },


    { "ESS-06530", "A diszp\u00e9cser nem ind\u00edthat\u00f3 el {0} \u00e1llapotban." },


    { "ESS-06531", "A diszp\u00e9cser nem \u00e1ll\u00edthat\u00f3 le {0} \u00e1llapotban." },


    { "ESS-06532", "A Feldolgoz\u00f3 nem ind\u00edthat\u00f3 el {0} \u00e1llapotban." },


    { "ESS-06533", "A Feldolgoz\u00f3 nem \u00e1ll\u00edthat\u00f3 le {0} \u00e1llapotban." },


    { "ESS-06538", "{0} sz\u00e1m\u00e1ra nem \u00e1ll rendelkez\u00e9sre v\u00e9gpont." },


    { "ESS-06539", "Nem siker\u00fclt v\u00e9gpontot l\u00e9trehozni {0} sz\u00e1m\u00e1ra." },


    { "ESS-06543", "Nem siker\u00fclt v\u00e9gpontot beolvasni a(z) {0} alkalmaz\u00e1shoz." },


    { "ESS-06540", "Nem siker\u00fclt v\u00e9gpontot tal\u00e1lni a(z) {0} alkalmaz\u00e1s diszp\u00e9cser\u00e9nek futtat\u00e1s\u00e1hoz." },


    { "ESS-06541", "Hiba a(z) {0} alkalmaz\u00e1shoz k\u00fcld\u00e9s k\u00f6zben." },


    { "ESS-06542", "Hiba t\u00f6rt\u00e9nt az alkalmaz\u00e1sok k\u00fcld\u00e9shez t\u00f6rt\u00e9n\u0151 beolvas\u00e1sakor. " },


    { "ESS-06551", "Nem siker\u00fclt a(z) {0} esem\u00e9ny trigger\u00e9nek feldolgoz\u00e1sa." },


    { "ESS-06552", "Nem siker\u00fclt a(z) {1} k\u00e9relemhez tartoz\u00f3 {0} esem\u00e9ny trigger\u00e9nek feldolgoz\u00e1sa." },


    { "ESS-06553", "Nem siker\u00fclt feldolgozni a(z) {1} k\u00e9relemhez tartoz\u00f3 {0} esem\u00e9ny \u00e9letciklus\u00e1t." },


    { "ESS-06557", "Sikertelen a sz\u00edvver\u00e9s-feldolgoz\u00f3 ind\u00edt\u00e1sa: {0}." },


    { "ESS-06558", "Nem siker\u00fclt v\u00e9gpontot tal\u00e1lni a(z) {0} alkalmaz\u00e1s sz\u00edvver\u00e9s\u00e9hez." },


    { "ESS-06559", "Hiba t\u00f6rt\u00e9nt a(z) {0} alkalmaz\u00e1s sz\u00edvver\u00e9s\u00e9nek figyel\u00e9se sor\u00e1n." },


    { "ESS-06560", "Az esem\u00e9ny-feldolgoz\u00f3 hib\u00e1t \u00e9szlelt. " },


    { "ESS-06570", "Nem siker\u00fclt metaadatokat l\u00e9trehozni {0} munka-hozz\u00e1rendel\u00e9shez." },


    { "ESS-06573", "Sikertelen a(z) {0} munka-hozz\u00e1rendel\u00e9s ind\u00edt\u00e1sa." },


    { "ESS-06574", "Nem siker\u00fclt meghat\u00e1rozatlan ideig v\u00e1rakoz\u00f3 (starvation) sz\u00e1lat ind\u00edtani a(z) {0} munka-hozz\u00e1rendel\u00e9shez." },


    { "ESS-06588", "Nem siker\u00fclt a kapcsol\u00f3d\u00e1s az ESS bels\u0151 munka-hozz\u00e1rendel\u00e9s\u00e9hez. {0}." },


    { "ESS-06575", "A(z) {0} inakt\u00edv munka-hozz\u00e1rendel\u00e9s kihagy\u00e1sa." },


    { "ESS-06576", "Alap\u00e9rtelmezett munka-hozz\u00e1rendel\u00e9s hozz\u00e1rendel\u00e9se." },


    { "ESS-06589", "Kapcsol\u00f3d\u00e1s az ESS bels\u0151 munka-hozz\u00e1rendel\u00e9s\u00e9hez." },


    { "ESS-06577", "A(z) {1} munka-hozz\u00e1rendel\u00e9s {0} inakt\u00edv m\u0171szak\u00e1nak kihagy\u00e1sa." },


    { "ESS-06578", "A(z) {0} munka-hozz\u00e1rendel\u00e9s ind\u00edt\u00e1sa megt\u00f6rt\u00e9nt." },


    { "ESS-06579", "A(z) {0} munka-hozz\u00e1rendel\u00e9s le\u00e1ll\u00edt\u00e1sa megt\u00f6rt\u00e9nt." },


    { "ESS-06584", "Metaadatok \u00fajb\u00f3li bet\u00f6lt\u00e9se a(z) {0} munka-hozz\u00e1rendel\u00e9shez." },


    { "ESS-06580", "A(z) {0} munka-hozz\u00e1rendel\u00e9s kihagy\u00e1sa." },


    { "ESS-06581", "A munka-hozz\u00e1rendel\u00e9s {0} \u00e9rv\u00e9nytelen hozz\u00e1rendel\u00e9s\u00e9nek kihagy\u00e1sa." },


    { "ESS-06582", "A(z) {0} befejezett munka-hozz\u00e1rendel\u00e9s kihagy\u00e1sa." },


    { "ESS-06583", "Nem t\u00f6r\u00f6lhet\u0151 a(z) {0} hozz\u00e1rendelt munka-hozz\u00e1rendel\u00e9s." },


    { "ESS-06587", "\u00c9rv\u00e9nytelen a(z) {0} hozz\u00e1rendelt munka-hozz\u00e1rendel\u00e9s m\u00f3dos\u00edt\u00e1sa." },


    { "ESS-06585", "Nem rendelhet\u0151 hozz\u00e1 a(z) {0} munkahozz\u00e1rendel\u00e9s \u00e9rv\u00e9nytelen {1} m\u0171szak miatt." },


    { "ESS-06586", "A(z) {0} munka-hozz\u00e1rendel\u00e9sben legal\u00e1bb egy lek\u00f6thet\u0151 m\u0171szaknak kell lenni." },


    { "ESS-06645", "A(z) {0} munka-hozz\u00e1rendel\u00e9s specializ\u00e1l\u00e1sa helytelen form\u00e1tum\u00fa \u00e9s \u00e9rv\u00e9nytelen. {1}" },


    { "ESS-06646", "A(z) {0} munka-hozz\u00e1rendel\u00e9s kiz\u00e1r\u00f3lagos lek\u00f6t\u00e9s\u00e9hez nem \u00fcres specializ\u00e1l\u00e1s sz\u00fcks\u00e9ges." },


    { "ESS-06647", "A kiz\u00e1r\u00f3lagos \u00fczemm\u00f3d a(z) {1} hat\u00f3k\u00f6r\u00f6s lek\u00f6t\u00e9s\u00e9hez nem enged\u00e9lyezett (z) {0} munka-hozz\u00e1rendel\u00e9s." },


    { "ESS-06571", "Nem siker\u00fclt beolvasni {1} munka-hozz\u00e1rendel\u00e9s m\u0171szak metaadatait ({0})." },


    { "ESS-06572", "Nem siker\u00fclt beolvasni {1} hozz\u00e1rendel\u00e9s \u00fctemez\u00e9si metaadatait ({0})." },


    { "ESS-06590", "A feldolgoz\u00f3 hib\u00e1t \u00e9szlelt a(z) {0} munka-hozz\u00e1rendel\u00e9sn\u00e9l. " },


    { "ESS-06592", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem {1} alkalmaz\u00e1s sz\u00e1m\u00e1ra t\u00f6rt\u00e9n\u0151 feldolgoz\u00e1sakor." },


    { "ESS-06593", "Nem tal\u00e1lhat\u00f3 a k\u00f6telez\u0151 {0} tulajdons\u00e1g a(z) {1} munka-hozz\u00e1rendel\u00e9shez kapott \u00fczenetben." },


    { "ESS-06594", "Nem siker\u00fclt tov\u00e1bbi munk\u00e1t \u00fctemezni a(z) {0} munka-hozz\u00e1rendel\u00e9shez. {1}" },


    { "ESS-06595", "Nem siker\u00fclt a k\u00e9relemel\u0151zm\u00e9nyek m\u00f3dos\u00edt\u00e1sa a(z) {0} k\u00e9relem eset\u00e9n." },


    { "ESS-06640", "A feldolgoz\u00f3 hib\u00e1t \u00e9szlelt." },


    { "ESS-06641", "Nem siker\u00fclt tov\u00e1bbi munk\u00e1t \u00fctemezni. {0}" },


    { "ESS-06610", "Sikertelen a(z) {0} k\u00e9relem feldolgoz\u00e1s\u00e1nak {1}. f\u00e1zisa." },


    { "ESS-06617", "Sikertelen az esem\u00e9nyadatok kigy\u0171jt\u00e9se, esem\u00e9ny neve: {0}. " },


    { "ESS-06618", "Hiba a(z) {0} esem\u00e9ny k\u00fcld\u00e9sekor a k\u00e9relemfigyel\u0151kh\u00f6z, k\u00e9relem: {1}. " },


    { "ESS-06619", "Hiba a(z) {0} esem\u00e9ny trigger\u00e9nek feldolgoz\u00e1sakor, alkalmaz\u00e1s: {1}. " },


    { "ESS-06620", "Nem siker\u00fclt v\u00e9gpontot tal\u00e1lni a(z) {0} alkalmaz\u00e1shoz." },


    { "ESS-06621", "Hiba a v\u00e9gpont h\u00edv\u00e1sakor a(z) {0} alkalmaz\u00e1shoz." },


    { "ESS-06622", "Hiba a v\u00e9gpont h\u00edv\u00e1sakor a(z) {0} alkalmaz\u00e1shoz, a met\u00f3dus {1}." },


    { "ESS-06630", "Hiba a munkakezel\u0151i munka ind\u00edt\u00e1sakor." },


    { "ESS-06631", "Nem lehet sz\u00e1lat lefoglalni. A sz\u00e1lak maxim\u00e1lis sz\u00e1ma le lett foglalva a k\u00f6vetkez\u0151 k\u00e9szlet sz\u00e1m\u00e1ra: {0}" },


    { "ESS-06632", "Nem lehet sz\u00e1lat lefoglalni. A kliens sz\u00e1lak maxim\u00e1lis sz\u00e1ma le lett foglalva a k\u00f6vetkez\u0151 k\u00e9szlet sz\u00e1m\u00e1ra: {0}" },


    { "ESS-06700", "Sikertelen a(z) {1} esem\u00e9ny {0} esem\u00e9nymunk\u00e1j\u00e1nak bejegyz\u00e9se, a k\u00e9relem: {2}. " },


    { "ESS-06701", "A(z) {0} munka feldolgoz\u00e1sakor nem siker\u00fclt k\u00f6zz\u00e9tenni k\u00e9relemfigyel\u00e9si esem\u00e9nyt. Esem\u00e9ny: {1}, k\u00e9relem: {2}. " },


    { "ESS-06710", "A(z) {1} k\u00e9relem {0} esem\u00e9ny\u00e9t nem lehet kiosztani az esem\u00e9nyfigyel\u0151nek." },


    { "ESS-06711", "Hiba az esem\u00e9ny figyel\u0151nek a(z) {0} k\u00e9relemhez t\u00f6rt\u00e9n\u0151 megh\u00edv\u00e1sakor. Esem\u00e9nyn\u00e9v: {1}, esem\u00e9nyk\u00e9relem: {2}" },


    { "ESS-06712", "Esem\u00e9nyfigyel\u0151i m\u0171velet a(z) {0} esem\u00e9nyn\u00e9l, a k\u00e9relem {1}. \u00c1llapot: [{2}], \u00fczenet: [{3}]" },


    { "ESS-06713", "A k\u00e9zbes\u00edt\u00e9si korl\u00e1t el\u00e9r\u00e9se a(z) {0} esem\u00e9nyn\u00e9l, a k\u00e9relem {1}. Nem lesz \u00fajabb k\u00e9zbes\u00edt\u00e9si pr\u00f3b\u00e1lkoz\u00e1s." },


    { "ESS-06714", "{0} felhaszn\u00e1l\u00f3 hiteles\u00edt\u00e9se sikertelen. A(z) {2} k\u00e9relemhez a(z) {1} esem\u00e9ny jogosulatlan h\u00edv\u00e1sk\u00e9nt t\u00f6rt\u00e9nik. A hiba: [{3}]" },


    { "ESS-06800", "Hiba t\u00f6rt\u00e9nt, mik\u00f6zben a k\u00e9relemdiszp\u00e9cser a(z) {1} k\u00e9relemhez tartoz\u00f3 {0} esem\u00e9nyt kezelte." },


    { "ESS-06802", "A(z) {0} k\u00e9relem {1} \u00e1llapot\u00fa. Feldolgoz\u00e1sa elmarad." },


    { "ESS-06803", "A(z) {0} k\u00e9relem {1} \u00e1llapot\u00fa. A program nem dolgozza fel, \u00e9s t\u00f6rli a v\u00e1rakoz\u00e1si sorb\u00f3l." },


    { "ESS-06804", "A(z) {0} k\u00e9relem \u00e1llapota EXPIRED. A program nem dolgozza fel, \u00e9s t\u00f6rli a v\u00e1rakoz\u00e1si sorb\u00f3l." },


    { "ESS-06805", "A(z) {0} k\u00e9relem szab\u00e1lytalanul {1} \u00e1llapot\u00fa ({2}). A program nem dolgozza fel, \u00e9s t\u00f6rli a v\u00e1rakoz\u00e1si sorb\u00f3l." },


    { "ESS-06806", "A(z) {0} k\u00e9relem nem tal\u00e1lhat\u00f3 a fut\u00e1sidej\u0171 t\u00e1rban. A program nem dolgozza fel, \u00e9s t\u00f6rli a v\u00e1rakoz\u00e1si sorb\u00f3l." },


    { "ESS-06807", "Hiba t\u00f6rt\u00e9nt a k\u00e9relmek elk\u00fcld\u00e9sekor. " },


    { "ESS-06816", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1sakor a k\u00e9relemdiszp\u00e9csern\u00e9l. " },


    { "ESS-06817", "Nincsenek alk\u00e9relmek a sz\u00fcneteltetett {0} k\u00e9relemhez. A k\u00e9relem-v\u00e9grehajt\u00e1s folytat\u00f3dni fog." },


    { "ESS-06820", "Sikertelen az \u00fctemez\u00e9s lek\u00e9r\u00e9se ehhez a k\u00e9relemhez: {1}. " },


    { "ESS-06821", "Sikertelen a hibaadatok m\u00f3dos\u00edt\u00e1sa enn\u00e9l a k\u00e9relemn\u00e9l: {0}. {1}" },


    { "ESS-06830", "Hiba t\u00f6rt\u00e9nt a v\u00e9grehajt\u00e1s ut\u00e1ni munka feldolgoz\u00e1sakor enn\u00e9l a k\u00e9relemn\u00e9l: {0}. WorkId: {1}" },


    { "ESS-06831", "Nem dolgozhat\u00f3 fel a v\u00e9grehajt\u00e1s ut\u00e1ni munka enn\u00e9l a k\u00e9relemn\u00e9l: {0}. \u00c1llapot: {1}, folyamatf\u00e1zis: {2}. WorkId: {3}" },


    { "ESS-07000", "Hiba t\u00f6rt\u00e9nt, mik\u00f6zben a k\u00e9relem-feldolgoz\u00f3 a(z) {1} k\u00e9relemhez tartoz\u00f3 {0} esem\u00e9nyt kezelte." },


    { "ESS-07001", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1sakor." },


    { "ESS-07019", "Hiba a(z) {0} k\u00e9relem feldolgoz\u00e1sakor. {1}" },


    { "ESS-07002", "Nem siker\u00fclt beolvasni a rendszer v\u00e9grehajthat\u00f3 csomagol\u00f3j\u00e1t a(z) {0} k\u00e9relemhez." },


    { "ESS-07003", "A(z) {0} k\u00e9relem feldolgoz\u00e1s\u00e1ra figyelmeztet\u00e9s vonatkozik. Ok: {1}" },


    { "ESS-07004", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1sakor. Ok: {1}" },


    { "ESS-07005", "A(z) {0} k\u00e9relem feldolgoz\u00e1sa megszak\u00edtva. Ok: {1}" },


    { "ESS-07006", "Sikertelen a(z) {0} k\u00e9relem megszak\u00edt\u00e1sa." },


    { "ESS-07012", "\u00c9rv\u00e9nytelen m\u0171veletet ({0}) adott vissza a(z) {1} k\u00e9relem el\u0151feldolgoz\u00e1si h\u00edv\u00e1sa. V\u00e1lt\u00e1s {2} \u00e1llapotra." },


    { "ESS-07013", "\u00c9rv\u00e9nytelen m\u0171veletet ({0}) adott vissza a(z) {1} k\u00e9relem ut\u00f3feldolgoz\u00e1si h\u00edv\u00e1sa. V\u00e1lt\u00e1s {2} \u00e1llapotra." },


    { "ESS-07014", "A(z) {0} k\u00e9relem feldolgoz\u00e1sa {1} perces k\u00e9s\u00e9st mutat." },


    { "ESS-07015", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relemhez tartoz\u00f3 adatb\u00e1zis-feladat tiszt\u00edt\u00e1sakor." },


    { "ESS-07016", "Nem siker\u00fclt feldolgozni a m\u00f3dos\u00edt\u00e1si esem\u00e9nyt a k\u00e9relemn\u00e9l: {0}." },


    { "ESS-07017", "Nem siker\u00fclt feldolgozni a m\u00f3dos\u00edt\u00e1si esem\u00e9nyt a k\u00e9relemn\u00e9l: {0}, \u00e1llapot: {1}." },


    { "ESS-07020", "Nem siker\u00fclt v\u00e9gpontot tal\u00e1lni a(z) {0} alkalmaz\u00e1shoz." },


    { "ESS-07021", "\u00c9rv\u00e9nytelen munkaegys\u00e9g-m\u0171velet enn\u00e9l a k\u00e9relemn\u00e9l: {0}, munkaegys\u00e9g: {1}, m\u0171velet: {2}." },


    { "ESS-07060", "A(z) {0} munkaegys\u00e9g-m\u0171velet \u00e9rv\u00e9nytelen a(z) {1} munkaegys\u00e9g eset\u00e9n." },


    { "ESS-07022", "\u00c9rv\u00e9nytelen v\u00e9gpontm\u0171velet {0}, szakasz: {1}, m\u0171velet: {2}." },


    { "ESS-07018", "Nem siker\u00fclt feldolgozni a m\u00f3dos\u00edt\u00e1si esem\u00e9nyt a k\u00e9relemn\u00e9l: {0}, \u00e1llapot: {1}." },


    { "ESS-07023", "Hiba id\u0151t\u00fall\u00e9p\u00e9ses k\u00e9relmek feldolgoz\u00e1sakor. {0}." },


    { "ESS-07061", "Hiba t\u00f6rt\u00e9nt a m\u00f3dos\u00edt\u00e1si munkaegys\u00e9g feldolgoz\u00e1s\u00e1nak ind\u00edt\u00e1sakor a(z) {0} k\u00e9relemn\u00e9l. A bej\u00f6v\u0151 aszinkron \u00e1llapot {1}. Hiba\u00fczenet: [{2}] {3}" },


    { "ESS-07024", "M\u00f3dos\u00edt\u00e1si esem\u00e9ny elutas\u00edt\u00e1sa enn\u00e9l a k\u00e9relemn\u00e9l: {0}. {1}. Eredm\u00e9ny \u00e1llapota = {2}. Eredm\u00e9ny \u00fczenete = {3}. \u00dczenett\u00f6rzs = {4}." },


    { "ESS-07025", "Nem siker\u00fclt aszinkron feldolgoz\u00f3t lefoglalni ehhez a k\u00e9relemhez: {0}. ({1}, {2}). ExecutionType = {3}." },


    { "ESS-07026", "Nem siker\u00fclt aszinkron feldolgoz\u00f3t felszabad\u00edtani enn\u00e9l a k\u00e9relemn\u00e9l: {0}. ({1}, {2}). ExecutionType = {3}." },


    { "ESS-07029", "Nem l\u00e9tezik aszinkron sz\u0171k\u00edt\u00e9si konfigur\u00e1ci\u00f3 a k\u00f6vetkez\u0151h\u00f6z: Workshift = {0}." },


    { "ESS-07027", "Sikertelen a(z) {0} k\u00e9relem lez\u00e1r\u00e1sa." },


    { "ESS-07028", "Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem alkalmaz\u00e1si v\u00e9gpontj\u00e1nak megh\u00edv\u00e1sakor vagy v\u00e9grehajt\u00e1sakor. Ellen\u0151rizze a(z) {1} logikai alkalmaz\u00e1s alkalmaz\u00e1si v\u00e9gpontj\u00e1t." },


    { "ESS-07030", "A(z) {0} m\u00f3dos\u00edt\u00f3 munkaegys\u00e9g helyre\u00e1ll\u00edt\u00e1sa a v\u00e9lhet\u0151leg v\u00e9grehajt\u00e1s alatti {1} k\u00e9relemhez. Ism\u00e9telt k\u00e9zbes\u00edt\u00e9s lehets\u00e9ges." },


    { "ESS-07032", "Munkaegys\u00e9g v\u00e9grehajt\u00e1si k\u00eds\u00e9rlete, {0}, nem egyezik a k\u00e9relem v\u00e9grehajt\u00e1si k\u00eds\u00e9rlet\u00e9vel, {1}, enn\u00e9l a k\u00e9relemn\u00e9l: {2}." },


    { "ESS-07033", "A munka logik\u00e1ja olyan rendszerhib\u00e1t jelzett, amely egy aszinkron java-munka v\u00e9grehajt\u00e1sakor t\u00f6rt\u00e9nt, k\u00e9relem: {0}. Munka hib\u00e1ja: {1}." },


    { "ESS-07034", "A munka logik\u00e1ja olyan \u00fczleti hib\u00e1t jelzett, amely egy aszinkron java-munka v\u00e9grehajt\u00e1sakor t\u00f6rt\u00e9nt, k\u00e9relem: {0}. Munka hib\u00e1ja: {1}." },


    { "ESS-07035", "A munka logik\u00e1ja olyan figyelmeztet\u00e9st jelzett, amely egy aszinkron java-munka v\u00e9grehajt\u00e1sakor t\u00f6rt\u00e9nt, k\u00e9relem: {0}. Munka figyelmeztet\u00e9se: {1}." },


    { "ESS-07036", "Olyan rendszerhiba t\u00f6rt\u00e9nt a(z) {0} k\u00e9relem feldolgoz\u00e1sakor, amelyb\u0151l nem \u00e1ll\u00edthat\u00f3 helyre a rendszer. Tekintse meg a kiszolg\u00e1l\u00f3 napl\u00f3it. (Folyamat f\u00e1zisa = {1})." },


    { "ESS-07037", "A(z) {0} k\u00e9relemn\u00e9l hiba a behelyettes\u00edt\u00e9sek v\u00e9grehajt\u00e1sakor" },


    { "ESS-07038", "Nem siker\u00fclt inicializ\u00e1lni a(z) {0} k\u00e9relemhez tartoz\u00f3 munkak\u00f6rnyezeti kiterjeszt\u00e9seket a(z) {1} szakaszban" },


    { "ESS-07039", "Nem siker\u00fclt kitiszt\u00edtani a(z) {0} k\u00e9relem munkak\u00f6rnyezet\u00e9t a(z) {1} szakaszban" },


    { "ESS-07041", "Nem lehet beolvasni a(z) {0} alkalmaz\u00e1s r\u00e9sz\u00e9re a m\u00e1sodlagos k\u00f6rnyezetet." },


    { "ESS-07040", "Nem siker\u00fclt megsz\u00fcntetni a(z) {0} k\u00e9relem munkak\u00f6rnyezet\u00e9t" },


    { "ESS-07042", "A v\u00e1rt {0} oszt\u00e1ly nem vehet\u0151 ig\u00e9nybe a(z) {1} k\u00e9relemm\u00f3dhoz" },


    { "ESS-07043", "Nem siker\u00fclt beolvasni a platformk\u00e9relmi f\u00e1jlk\u00f6nyvt\u00e1rat a(z) {0} k\u00e9relemhez" },


    { "ESS-07044", "Nem siker\u00fclt l\u00e9trehozni EJB p\u00e9ld\u00e1nyt a(z) {0} munkaig\u00e9nyl\u00e9shez." },


    { "ESS-07045", "Nem siker\u00fclt a(z) {0} EJB munkaig\u00e9nyl\u00e9s v\u00e9grehajt\u00e1sa. Oka: {1}" },


    { "ESS-07046", "Nem siker\u00fclt a(z) {0} EJB munkaig\u00e9nyl\u00e9s t\u00f6rl\u00e9se." },


    { "ESS-07047", "Nem lett megadva a(z) {0} metaadati param\u00e9ter a(z) {1} k\u00e9relem munkadefin\u00edci\u00f3j\u00e1ban." },


    { "ESS-07048", "A(z) {1} k\u00e9relem feldolgoz\u00e1sa k\u00f6zben hiba t\u00f6rt\u00e9nt a(z) {0} CSF kulcs hiteles\u00edt\u0151adatainak lek\u00e9r\u00e9sekor." },


    { "ESS-07049", "A(z) {1} k\u00e9relem feldolgoz\u00e1sa k\u00f6zben hiba t\u00f6rt\u00e9nt a(z) {0} alkalmaz\u00e1s Ess konfigur\u00e1ci\u00f3j\u00e1nak lek\u00e9r\u00e9sekor." },


    { "ESS-07050", "Fut\u00e1sidej\u0171 inkompatibilit\u00e1sok friss\u00edt\u00e9se a k\u00e9relemn\u00e9l: {0}." },


    { "ESS-07200", "\u00c9rv\u00e9nytelen workDirectory lett megadva az elind\u00edtott {0} munkaig\u00e9nyl\u00e9shez: {1} nem l\u00e9tezik." },


    { "ESS-07201", "Hiba a spawnAgent ind\u00edt\u00e1sakor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l." },


    { "ESS-07202", "Hiba kimeneti adatfolyam megnyit\u00e1sakor spawnAgent sz\u00e1m\u00e1ra az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l." },


    { "ESS-07203", "A spawnAgent le\u00e1llt az ind\u00edt\u00e1skor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l." },


    { "ESS-07204", "A spawnAgent nem tud folyamatot l\u00e9trehozni az elind\u00edtott {0} munkaig\u00e9nyl\u00e9shez, parancssor: {1}. Ok={2}" },


    { "ESS-07205", "A spawnAgent az elind\u00edtott folyamat befejez\u00e9se el\u0151tt le\u00e1llt az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l, parancssor: {1}." },


    { "ESS-07206", "Hiba az elind\u00edtott {0} munkaig\u00e9nyl\u00e9s befejez\u00e9s\u00e9re v\u00e1rakoz\u00e1skor, parancssor: {1}." },


    { "ESS-07207", "Az elind\u00edtott folyamat \u00e9rv\u00e9nytelen kil\u00e9p\u00e9si k\u00f3dot adott vissza az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l, parancssor: {1}." },


    { "ESS-07208", "Hiba a befejez\u00e9s ut\u00e1ni tiszt\u00edt\u00e1skor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l, parancssor: {1}." },


    { "ESS-07209", "Hiba a DomainConfigDirectory lek\u00e9r\u00e9sekor a JRF ServerPlatformSupportFactory API haszn\u00e1lat\u00e1val." },


    { "ESS-07210", "Hiba a le\u00e1ll\u00edt\u00e1si hurok regisztr\u00e1l\u00e1sakor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l." },


    { "ESS-07211", "Hiba a le\u00e1ll\u00edt\u00e1si hurok regisztr\u00e1l\u00e1s\u00e1nak t\u00f6rl\u00e9sekor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l." },


    { "ESS-07212", "Hiba a processId m\u00f3dos\u00edt\u00e1sakor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9sn\u00e9l." },


    { "ESS-07213", "A(z) {1} Perl SpawnAgent haszn\u00e1lata perl \u00e9rtelmez\u0151vel itt: {2} az elind\u00edtott {0} munkaig\u00e9nyl\u00e9shez." },


    { "ESS-07214", "Hiba a Perl spawnAgent parancsf\u00e1jl keres\u00e9sekor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9shez." },


    { "ESS-07215", "Hiba a Perl \u00e9rtelmez\u0151 keres\u00e9sekor az elind\u00edtott {0} munkaig\u00e9nyl\u00e9shez." },


    { "ESS-07216", "A(z) {1} Java SpawnAgent haszn\u00e1lata az elind\u00edtott {0} munkaig\u00e9nyl\u00e9shez." },


    { "ESS-07217", "Hiba a SpawnAgent konfigur\u00e1ci\u00f3j\u00e1nak lek\u00e9r\u00e9sekor." },


    { "ESS-07218", "Nem tal\u00e1lhat\u00f3 Perl \u00e9rtelmez\u0151 a FusionApps WebTier helyr\u0151l." },


    { "ESS-07300", "A(z) {0} k\u00e9relemhez \u00e9rv\u00e9nytelen a WebServiceJobDefinition, a(z) {1} tulajdons\u00e1g \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen." },


    { "ESS-07301", "A WebService INVOKE_MESSAGE ut\u00f3lagos helyettes\u00edt\u00e9se a(z) {0} k\u00e9relemn\u00e9l:\n{1}" },


    { "ESS-07302", "Hiba a WebService INVOKE_MESSAGE helyettes\u00edt\u00e9sekor a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07303", "Hiba a WebService WSDL URL helyettes\u00edt\u00e9sekor a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07304", "Hiba a WebService WSDL URL lek\u00e9r\u00e9sekor a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07305", "A WebService v\u00e9gponti URL-c\u00edme \u00e9rv\u00e9nytelen a(z) {0} k\u00e9relem r\u00e9sz\u00e9re, a WSDL lek\u00e9r\u00e9s\u00e9nek forr\u00e1sa {1}." },


    { "ESS-07306", "Nem lett megadva a WS_SECURITY_OPTION tulajdons\u00e1g VAGY a WS_SECURITY_OPTION tulajdons\u00e1g \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen a WebServiceJob munkadefin\u00edci\u00f3j\u00e1ban a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07307", "A WS_HTTP_BASIC_AUTH_CSF_KEY nem lett konfigur\u00e1lva a(z) {0} k\u00e9relemn\u00e9l a munkadefin\u00edci\u00f3ban." },


    { "ESS-07308", "Hiba a WebService visszah\u00edv\u00e1si URL-c\u00edm\u00e9nek az aszinkron WebServiceJob r\u00e9sz\u00e9re t\u00f6rt\u00e9n\u0151 kisz\u00e1m\u00edt\u00e1sakor." },


    { "ESS-07309", "Hiba a WebService visszah\u00edv\u00e1si URL-c\u00edme ki lett sz\u00e1m\u00edtva az aszinkron WebServiceJob r\u00e9sz\u00e9re: {0}." },


    { "ESS-07310", "Hiba a webszolg\u00e1ltat\u00e1si {1} m\u0171veletnek a(z) {0} k\u00e9relemhez t\u00f6rt\u00e9n\u0151 megh\u00edv\u00e1sakor." },


    { "ESS-07311", "A(z) {0} k\u00e9relemn\u00e9l a WebService {1} m\u0171velet\u00e9nek eredm\u00e9nye SOAPFault, a FaultCode={2} \u00e9s a FaultString={3}." },


    { "ESS-07312", "Hiba a(z) {0} k\u00e9relemn\u00e9l a webszolg\u00e1ltat\u00e1si m\u0171velet \u00fczenetazonos\u00edt\u00f3j\u00e1nak ment\u00e9sekor." },


    { "ESS-07313", "Hiba a(z) {0} k\u00e9relemn\u00e9l a webszolg\u00e1ltat\u00e1si m\u0171velet \u00fczenetazonos\u00edt\u00f3j\u00e1nak lek\u00e9r\u00e9sekor." },


    { "ESS-07314", "Nem szak\u00edthat\u00f3 meg a WebService m\u0171velete a(z) {0} k\u00e9relemn\u00e9l, mivel a WebServiceJobDefinition nem adta meg a Cancel m\u0171velet tulajdons\u00e1gait." },


    { "ESS-07315", "Nem szak\u00edthat\u00f3 meg a WebService m\u0171velete a(z) {0} k\u00e9relemn\u00e9l, mivel a WebServiceJobDefinition \u00e1ltal megadott megszak\u00edt\u00e1si \u00fczenet \u00e9rv\u00e9nytelen." },


    { "ESS-07316", "Hiba a WebService WS_CANCEL_MESSAGE helyettes\u00edt\u00e9sekor a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07317", "Hiba a webszolg\u00e1ltat\u00e1s {1} megszak\u00edt\u00e1si m\u0171velet\u00e9nek a(z) {0} k\u00e9relemhez t\u00f6rt\u00e9n\u0151 megh\u00edv\u00e1sakor." },


    { "ESS-07318", "A(z) {0} k\u00e9relemn\u00e9l a webszolg\u00e1ltat\u00e1si {1} m\u0171velet megszak\u00edt\u00e1s\u00e1nak eredm\u00e9nye SOAPFault, a FaultCode={2} \u00e9s a FaultString={3}." },


    { "ESS-07319", "Hiba a(z) {0} k\u00e9relemn\u00e9l a webszolg\u00e1ltat\u00e1si SOAPResponse adatt\u00f6rzs\u00e9nek lek\u00e9r\u00e9sekor." },


    { "ESS-07320", "Hiba a webszolg\u00e1ltat\u00e1si v\u00e1lasznak a(z) {0} k\u00e9relem munkakimenetek\u00e9nt t\u00f6rt\u00e9n\u0151 r\u00f6gz\u00edt\u00e9sekor." },


    { "ESS-07321", "Webszolg\u00e1ltat\u00e1si munkakimenet a(z) {0} k\u00e9relemn\u00e9l:\n{1}" },


    { "ESS-07322", "Hiba t\u00f6rt\u00e9nt az azonos\u00edt\u00f3adatoknak az azonos\u00edt\u00f3t\u00e1rb\u00f3l a(z) {0} CSF kulcs haszn\u00e1lat\u00e1val t\u00f6rt\u00e9n\u0151 lek\u00e9r\u00e9sekor." },


    { "ESS-07323", "A(z) {2} k\u00e9relemn\u00e9l nem lett megadva a kiindul\u00e1si URL-c\u00edm, ahhoz a relat\u00edv URL-c\u00edmhez, ahol {0} = {1}." },


    { "ESS-07324", "Hiba a WebService JobDefinition lek\u00e9r\u00e9sekor a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07325", "Hiba a wsa:relatesTo c\u00edmz\u00e9si fejl\u00e9c lek\u00e9r\u00e9sekor a visszah\u00edv\u00e1si \u00fczenetb\u0151l a DISI ServiceRequestTransport haszn\u00e1lat\u00e1val." },


    { "ESS-07326", "\u00c9rv\u00e9nytelen SOAP v\u00e1lasz\u00fczenet, hiba az \u00fczenet WebServiceJob visszah\u00edv\u00e1si szervlet \u00e1ltali feldolgoz\u00e1sakor." },


    { "ESS-07327", "Hiba a WebServiceJob visszah\u00edv\u00e1si v\u00e1lasz feldolgoz\u00e1sakor a ServiceResponseTransport haszn\u00e1lat\u00e1val." },


    { "ESS-07328", "Hiba a WebServiceJob visszah\u00edv\u00e1si \u00fczenet feldolgoz\u00e1sakor a ProviderRequest haszn\u00e1lat\u00e1val." },


    { "ESS-07329", "WebServiceJob folyamatjelz\u0151 \u00fczenet nem megengedett a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07360", "EssPolicyManager p\u00e9ld\u00e1ny\u00e1nak kikeres\u00e9si k\u00eds\u00e9rlet\u00e9n\u00e9l NULL \u00e9rt\u00e9k\u0171 az \u00e1tadott PolicyContext." },


    { "ESS-07361", "EssPolicyManager p\u00e9ld\u00e1ny\u00e1nak kikeres\u00e9si k\u00eds\u00e9rlet\u00e9n\u00e9l \u00fcres vagy NULL \u00e9rt\u00e9k\u0171 az \u00e1tadott alkalmaz\u00e1sn\u00e9v." },


    { "ESS-07362", "Hiba a WsmPolicyUpdateEvent k\u00f6zz\u00e9t\u00e9telekor a(z) {0} alkalmaz\u00e1sn\u00e1l." },


    { "ESS-07332", "Hiba a(z) {0} alapszab\u00e1ly-\u00f6ssze\u00e1ll\u00edt\u00e1s regisztr\u00e1l\u00e1sakor az OWSM rendszerben." },


    { "ESS-07364", "Hiba a(z) {0} alapszab\u00e1ly-\u00f6ssze\u00e1ll\u00edt\u00e1s regisztr\u00e1l\u00e1s\u00e1nak t\u00f6rl\u00e9sekor az OWSM rendszerben." },


    { "ESS-07365", "Hiba alapszab\u00e1ly-\u00f6ssze\u00e1ll\u00edt\u00e1s l\u00e9trehoz\u00e1sakor a(z) {0} k\u00e9relemn\u00e9l." },


    { "ESS-07366", "Hiba alapszab\u00e1ly-\u00f6ssze\u00e1ll\u00edt\u00e1s lek\u00e9r\u00e9sekor a(z) {0} munkadefin\u00edci\u00f3n\u00e1l." },


    { "ESS-07367", "Hiba a(z) {0} regisztr\u00e1l\u00e1s\u00e1nak \u00e9rv\u00e9nyes\u00edt\u00e9sekor az OWSM alapszab\u00e1ly hozz\u00e1f\u00e9r\u00e9si pontj\u00e1n a(z) {1} k\u00e9relemn\u00e9l." },


    { "ESS-07500", "Hiba t\u00f6rt\u00e9nt a(z) {0} attrib\u00fatum elemz\u00e9sekor. {1}" },


    { "ESS-07501", "Hiba a parancsfeldolgoz\u00f3 ind\u00edt\u00e1sakor. " },


    { "ESS-07502", "Sikertelen a(z) {0} k\u00e9relem VALIDATION_FAILED \u00e1llapot\u00fara \u00e1ll\u00edt\u00e1sa. {1}" },


    { "ESS-07503", "A(z) {0} parancsmunk\u00e1hoz a dokumentumkonvert\u00e1l\u00e1s nem siker\u00fclt. A parancs t\u00edpusa: {1}, a k\u00e9relem: {2}." },


    { "ESS-07505", "A(z) {0} k\u00e9relem \u00e9rv\u00e9nyes\u00edt\u00e9se sikertelen." },


    { "ESS-07506", "Sikertelen a(z) {0} parancsmunka bejegyz\u00e9se a(z) {1} parancsn\u00e1l, k\u00e9relem: {2}." },


    { "ESS-07507", "Ismeretlen parancst\u00edpus: {0}, a parancsmunka: {1}" },


    { "ESS-07508", "Hiba a v\u00e9gpont h\u00edv\u00e1sakor a(z) {0} alkalmaz\u00e1shoz a(z) {1} feldolgoz\u00e1sakor, a parancsk\u00e9relem: {2}." },


    { "ESS-07509", "Sikertelen a(z) {1} k\u00e9relem {0} parancs\u00e1nak v\u00e9grehajt\u00e1sa a(z) {2} parancsmunka r\u00e9sz\u00e9re." },


    { "ESS-07510", "Sikertelen a(z) {1} k\u00e9relem {0} parancs\u00e1nak m\u00f3dos\u00edt\u00e1sa a(z) {2} parancsmunka r\u00e9sz\u00e9re." },


    { "ESS-07540", "A(z) {1} v\u00e9grehajt\u00e1si csoport, {2} elszigetel\u00e9si csoport csoportt\u00f6rl\u00e9se sor\u00e1n nem siker\u00fclt a(z) {0} k\u00e9relem befejez\u00e9se." },


    { "ESS-07541", "A(z) {0} v\u00e9grehajt\u00e1si csoport, {1} elszigetel\u00e9si csoport befejezetlen k\u00e9relmeinek list\u00e1j\u00e1t nem siker\u00fclt beolvasni." },


    { "ESS-07542", "Nem siker\u00fclt elt\u00e1vol\u00edtani a regisztr\u00e1l\u00e1st, v\u00e9grehajt\u00e1si csoport: {0}, elszigetel\u00e9si csoport: {1}." },


    { "ESS-07543", "Nem siker\u00fclt z\u00e1rolni a t\u00f6rl\u00e9s-helyre\u00e1ll\u00edt\u00e1si t\u00e1bl\u00e1t." },


    { "ESS-07544", "Nem siker\u00fclt sort besz\u00farni, folyamatcsoport: {0}, elszigetel\u00e9si csoport: {1}, m\u0171velet: {2}." },


    { "ESS-07545", "Nem siker\u00fclt sort t\u00f6r\u00f6lni, folyamatcsoport: {0}, elszigetel\u00e9si csoport: {1}, m\u0171velet: {2}." },


    { "ESS-07546", "Nem siker\u00fclt sort lek\u00e9rdezni, folyamatcsoport: {0}, elszigetel\u00e9si csoport: {1}, m\u0171velet: {2}." },


    { "ESS-07552", "Nem siker\u00fclt a konfigur\u00e1ci\u00f3 besz\u00far\u00e1sa a(z) {0} alkalmaz\u00e1sn\u00e1l a(z) {1} folyamatcsoportban." },


    { "ESS-07553", "Nem siker\u00fclt a konfigur\u00e1ci\u00f3 t\u00f6rl\u00e9se a(z) {0} alkalmaz\u00e1sn\u00e1l a(z) {1} folyamatcsoportban." },


    { "ESS-07554", "Nem siker\u00fclt a konfigur\u00e1ci\u00f3 m\u00f3dos\u00edt\u00e1sa a(z) {0} alkalmaz\u00e1sn\u00e1l a(z) {1} folyamatcsoportban." },


    { "ESS-07555", "Nem siker\u00fclt a konfigur\u00e1ci\u00f3 lek\u00e9rdez\u00e9se a(z) {0} alkalmaz\u00e1sn\u00e1l a(z) {1} folyamatcsoportban." },


    { "ESS-07556", "Nem siker\u00fclt a konfigur\u00e1l\u00e1s megtal\u00e1l\u00e1sa a(z) {0} alkalmaz\u00e1s r\u00e9sz\u00e9re a(z) {1} folyamatcsoportban." },


    { "ESS-07557", "A konfigur\u00e1ci\u00f3 l\u00e9tezik a(z) {0} alkalmaz\u00e1sn\u00e1l a(z) {1} folyamatcsoportban." },


    { "ESS-07558", "Sikertelen a(z) {2} \u00e1talak\u00edt\u00e1sa a(z) {0} alkalmaz\u00e1sn\u00e1l a(z) {1} folyamatcsoportban." },


    { "ESS-07559", "A(z) {0} tulajdons\u00e1g nem m\u00f3dos\u00edthat\u00f3k\u00e9nt van defini\u00e1lva a kiindul\u00f3 alkalmaz\u00e1sban." },


    { "ESS-07560", "A(z) {0} tulajdons\u00e1g nem m\u00f3dos\u00edthat\u00f3." },


    { "ESS-07561", "A(z) {0} tulajdons\u00e1gn\u00e9v foglalt ESS tulajdons\u00e1gn\u00e9v." },


    { "ESS-07562", "A(z) {0} tulajdons\u00e1g defini\u00e1lva van. M\u00f3dos\u00edt\u00e1si m\u0171veletet kell haszn\u00e1lni." },


    { "ESS-07575", "Hiba t\u00f6rt\u00e9nt a(z) {1} \u00e9rt\u00e9k\u0171 {0} \u00f6sszek\u00f6ttet\u00e9s {2} csoporthoz besz\u00far\u00e1sa sor\u00e1n." },


    { "ESS-07576", "Hiba t\u00f6rt\u00e9nt a(z) {0} \u00f6sszek\u00f6ttet\u00e9s {1} csoportb\u00f3l val\u00f3 lek\u00e9r\u00e9sekor." },


    { "ESS-07577", "Hiba t\u00f6rt\u00e9nt az \u00f6sszes bejegyz\u00e9s t\u00f6rl\u00e9sekor az \u00f6sszek\u00f6ttet\u00e9sek t\u00e1bl\u00e1b\u00f3l." },


    { "ESS-07581", "Nem siker\u00fclt sort t\u00f6r\u00f6lni a(z) {0} URN-\u00f6sszek\u00f6ttet\u00e9seket a(z) {1} csoportb\u00f3l." },


    { "ESS-08000", "A sz\u0171r\u0151 \u00e9rt\u00e9ke \u00fcres." },


    { "ESS-08001", "\u00c9rv\u00e9nytelen a m\u00e1sodlagos sz\u0171r\u0151 \u00f6sszehasonl\u00edt\u00f3 oper\u00e1tora." },


    { "ESS-08002", "A RuntimeDataPermission \"name\" param\u00e9ter\u00e9nek megadott \u00e9rt\u00e9k \u00e9rv\u00e9nytelen: {0}.  N\u00e9zze meg a kiszolg\u00e1l\u00f3 napl\u00f3it. " },


    { "ESS-08003", "Nem t\u00e1mogatott {0} lek\u00e9rdez\u00e9smez\u0151 lett megadva a RuntimeDataPermission nev\u00e9ben. N\u00e9zze meg a kiszolg\u00e1l\u00f3 napl\u00f3it. " },


    { "ESS-09000", "Nem hajthat\u00f3 v\u00e9gre a(z) {1} nyelvi-ter\u00fcleti be\u00e1ll\u00edt\u00e1shoz tartoz\u00f3 {0} er\u0151forr\u00e1sk\u00f6teg\u0171 ford\u00edt\u00e1si szolg\u00e1ltat\u00e1s fut\u00e1sidej\u0171 hiba miatt." },


    { "ESS-09001", "A k\u00e9rt {0} kulcs\u00fa \u00fczenet nem tal\u00e1lhat\u00f3 a kapcsol\u00f3d\u00f3 er\u0151forr\u00e1sk\u00f6tegekben." },


    { "ESS-09002", "A(z) {0} nem a(z) {1} \u00e9rv\u00e9nyes megval\u00f3s\u00edt\u00e1sa." },


    { "ESS-09003", "Sikertelen a ford\u00edt\u00e1si szolg\u00e1ltat\u00e1s {0} megval\u00f3s\u00edt\u00e1si p\u00e9ld\u00e1ny\u00e1nak l\u00e9trehoz\u00e1sa." },


    { "ESS-09004", "Sikertelen az alapul szolg\u00e1l\u00f3 oracle.javatools ResourceBundleManager \u00e9rv\u00e9nyes p\u00e9ld\u00e1ny\u00e1nak beolvas\u00e1sa. Nem t\u00e1mogatott a metaadatok tervez\u00e9si idej\u0171 ford\u00edt\u00e1sa." },


    { "ESS-09005", "MDS kiv\u00e9tel t\u00f6rt\u00e9nt az MDS m\u0171veletek v\u00e9grehajt\u00e1sakor." },


    { "ESS-09400", "Kiv\u00e9tel t\u00f6rt\u00e9nt a v\u00e9grehajt\u00e1si k\u00f6rnyezetben." },


    { "ESS-09402", "Nem siker\u00fclt leford\u00edtani az ism\u00e9tl\u0151d\u00e9si kifejez\u00e9st." },


    { "ESS-09403", "Az \u00fctemez\u00e9si lista hat\u00e1r\u00e9rt\u00e9ke csak nem negat\u00edv eg\u00e9sz sz\u00e1m lehet." },


    { "ESS-09404", "Az \u00fctemez\u00e9si lista kezd\u0151 d\u00e1tuma nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-09405", "Az \u00fctemez\u00e9si lista kezd\u0151 d\u00e1tum nem lehet k\u00e9s\u0151bbi a z\u00e1r\u00f3 d\u00e1tumn\u00e1l." },


    { "ESS-09406", "Elemz\u00e9si kiv\u00e9tel. Csak egy nap t\u00edpus\u00fa ism\u00e9tl\u0151d\u00e9si mez\u0151 adhat\u00f3 meg." },


    { "ESS-09407", "Elemz\u00e9si kiv\u00e9tel. A h\u00e9t sz\u00e1mak\u00e9nti el\u0151fordul\u00e1s csak \u00e9ves gyakoris\u00e1ggal haszn\u00e1lhat\u00f3." },


    { "ESS-09408", "Elemz\u00e9si kiv\u00e9tel. A h\u00e9t sz\u00e1mak\u00e9nti el\u0151fordul\u00e1s nem haszn\u00e1lhat\u00f3 havonk\u00e9nti el\u0151fordul\u00e1ssal." },


    { "ESS-01290", "\u00c9rv\u00e9nytelen a logikai f\u00fcrtn\u00e9v {0} \u00e9rt\u00e9ke." },


    { "ESS-01291", "A logikai f\u00fcrtn\u00e9v nem tartalmazhat \".\" karaktert." },


    { "ESS-03000", "A metaadat neve nem tartalmazhat \"/\" karaktert" },


    { "ESS-03001", "Nem lehet az explicit d\u00e1tum is \u00e9s az ism\u00e9tl\u0151d\u00e9s is null \u00e9rt\u00e9k\u0171." },


    { "ESS-03002", "Az ExclusionDefinition legal\u00e1bb egy kiz\u00e1r\u00e1st kell, hogy tartalmazzon" },


    { "ESS-03003", "Az inkompatibilit\u00e1s m\u00e1rt tartalmaz egy entit\u00e1st a(z) {0} munkadefin\u00edci\u00f3hoz" },


    { "ESS-03004", "Az egyetlen entit\u00e1shoz defini\u00e1lt inkompatibilit\u00e1snak \u00f6ninkompatibilisnek kell lennie az adott entit\u00e1s eset\u00e9ben." },


    { "ESS-03005", "Az inkompatibilit\u00e1s entit\u00e1s\u00e1nak azonos\u00edt\u00f3ja nincs megadva." },


    { "ESS-03006", "A(z) {0} inkompatibilit\u00e1s entit\u00e1s\u00e1nak tulajdons\u00e1ga nincs megadva." },


    { "ESS-03007", "A JobType defin\u00edci\u00f3j\u00e1ban a(z) {0} tulajdons\u00e1g csak olvashat\u00f3k\u00e9nt van defini\u00e1lva." },


    { "ESS-03008", "A l\u00e9p\u00e9seket nem lehet XML dokumentumm\u00e1 konvert\u00e1lni" },


    { "ESS-03009", "Sikertelen a Jobset/JobsetSteps dokumentum \u00e9rv\u00e9nyes\u00edt\u00e9se a(z) {0} s\u00e9ma alapj\u00e1n" },


    { "ESS-03010", "Az XML l\u00e9p\u00e9seket nem lehet objektumokk\u00e1 konvert\u00e1lni" },


    { "ESS-03011", "A soros munkacsoport els\u0151 l\u00e9p\u00e9s\u00e9t defini\u00e1lni kell." },


    { "ESS-03012", "Az els\u0151 l\u00e9p\u00e9s azonos\u00edt\u00f3ja nem ad meg defini\u00e1lt l\u00e9p\u00e9st:{0}" },


    { "ESS-03013", "\u00c9rv\u00e9nytelen hivatkoz\u00e1si l\u00e9p\u00e9sazonos\u00edt\u00f3 a k\u00f6vetkez\u0151h\u00f6z: {0}" },


    { "ESS-03014", "A munkacsoportnak nincsenek l\u00e9p\u00e9sei." },


    { "ESS-03015", "\u00c9rv\u00e9nytelen soros JobSet:ciklusok nem enged\u00e9lyezettek. L\u00e1sd a(z) {0}. l\u00e9p\u00e9st" },


    { "ESS-03016", "A l\u00e9p\u00e9s m\u00e1r l\u00e9tezik: {0}" },


    { "ESS-03017", "Az elj\u00e1r\u00e1s neve vagy a CmdLine nem defini\u00e1lhat\u00f3 a Java JobType defin\u00edci\u00f3j\u00e1hoz" },


    { "ESS-03018", "Az oszt\u00e1ly neve vagy a CmdLine nem defini\u00e1lhat\u00f3 az SQL JobType defin\u00edci\u00f3j\u00e1hoz" },


    { "ESS-03019", "Az oszt\u00e1ly neve vagy az elj\u00e1r\u00e1s neve nem defini\u00e1lhat\u00f3 a bin\u00e1ris JobType defin\u00edci\u00f3j\u00e1hoz" },


    { "ESS-03020", "A FREQUENCY is \u00e9s az ICAL kifejez\u00e9s is nem lehet null \u00e9rt\u00e9k\u0171" },


    { "ESS-03021", "A kezd\u0151 d\u00e1tum nem lehet a z\u00e1r\u00f3 d\u00e1tum ut\u00e1n" },


    { "ESS-03022", "Nem adhat\u00f3k meg a WEEK_OF_MONTH ism\u00e9tl\u0151d\u00e9si mez\u0151k a k\u00f6vetkez\u0151 n\u00e9lk\u00fcl: DAY_OF_WEEK" },


    { "ESS-03023", "Nem adhat\u00f3 meg a MONTH_OF_YEAR \u00e9rt\u00e9ke MONTHLY gyakoris\u00e1ghoz. A MONTH_OF_YEAR \u00e9rt\u00e9ke megadhat\u00f3 YEARLY gyakoris\u00e1ghoz." },


    { "ESS-03024", "Nem adhat\u00f3 meg a MONTH_OF_YEAR, a WEEK_OF_MONTH vagy a DAY_OF_MONTH \u00e9rt\u00e9ke WEEKLY gyakoris\u00e1ghoz" },


    { "ESS-03025", "Csak a TIME_OF_DAY mez\u0151 adhat\u00f3 meg DAILY gyakoris\u00e1ggal" },


    { "ESS-03026", "A RecurrenceFields \u00e9rt\u00e9ke nem adhat\u00f3 meg HOURLY, MINUTELY vagy SECONDLY gyakoris\u00e1ggal" },


    { "ESS-03027", "A RecurrenceFields h\u00f3nap \u00e9s d\u00e1tum kombin\u00e1ci\u00f3i \u00e9rv\u00e9nytelenek." },


    { "ESS-03028", "A RecurrenceSet t\u00f6bb, mint {0} ism\u00e9tl\u0151d\u00e9st tartalmazhat" },


    { "ESS-03029", "Az esem\u00e9nysz\u0171r\u0151k csak egy m\u0171veleti jelet tartalmazhatnak" },


    { "ESS-03030", "Csak a(z) {0} \u00e9s a(z) {1} mez\u0151k t\u00e1mogatottak az esem\u00e9nysz\u0171r\u0151kn\u00e9l" },


    { "ESS-03031", "A munka-hozz\u00e1rendel\u00e9snek legal\u00e1bb egy m\u0171szakot meg kell adnia" },


    { "ESS-03033", "Szab\u00e1lytalan \u00e9rt\u00e9k lett megadva a m\u0171veletekhez a param\u00e9terben" },


    { "ESS-03034", "A MetadataPermissionStrings param\u00e9ter nem lehet null \u00e9rt\u00e9k\u0171 vagy \u00fcres." },


    { "ESS-03035", "A m\u0171veletek param\u00e9tere nem lehet null \u00e9rt\u00e9k\u0171 vagy \u00fcres." },


    { "ESS-03036", "Nem siker\u00fclt a m\u00f3dos\u00edt\u00e1sok j\u00f3v\u00e1hagy\u00e1sa \u00e9s a szolg\u00e1ltat\u00e1sle\u00edr\u00f3 bez\u00e1r\u00e1sa. A rendszer a hivatkoz\u00e1si integrit\u00e1s megs\u00e9rt\u00e9s\u00e9t \u00e9szlelte. A t\u00f6rl\u00e9s alatt \u00e1ll\u00f3 objektumokhoz hivatkoz\u00f3 objektumok tal\u00e1lhat\u00f3k." },


    { "ESS-03037", "\u00c9rv\u00e9nytelen be\u00e1ll\u00edt\u00e1sok a hi\u00e1nyz\u00f3 {0} m\u0171velet miatt" },


    { "ESS-03038", "\u00c9rv\u00e9nytelen be\u00e1ll\u00edt\u00e1sok a(z) {0} olvas\u00e1si m\u0171velethez" },


    { "ESS-03039", "\u00c9rv\u00e9nytelen be\u00e1ll\u00edt\u00e1sok a(z) {0} \u00edr\u00e1si m\u0171velethez" },


    { "ESS-03040", "\u00c9rv\u00e9nytelen be\u00e1ll\u00edt\u00e1sok a(z) {0} import\u00e1l\u00e1si m\u0171velethez" },


    { "ESS-03041", "\u00c9rv\u00e9nytelen be\u00e1ll\u00edt\u00e1sok a(z) {0} napl\u00f3tartalomhoz" },


    { "ESS-03042", "A defin\u00edci\u00f3 megad\u00e1sa k\u00f6telez\u0151" },


    { "ESS-03043", "A fut\u00e1sidej\u0171 t\u00e1rb\u00f3l sz\u00e1rmaz\u00f3 {0} inkompatibilit\u00e1si defin\u00edci\u00f3 inkompatibilit\u00e1si t\u00edpusa {1}. Az elv\u00e1rt t\u00edpus: {2} " },


    { "ESS-03044", "A fut\u00e1sidej\u0171 t\u00e1rb\u00f3l sz\u00e1rmaz\u00f3 {0} inkompatibilit\u00e1si defin\u00edci\u00f3 nem tartalmaz entit\u00e1st a(z) {1} sz\u00e1m\u00e1ra" },


    { "ESS-03045", "A lek\u00e9pez\u00e9si param\u00e9ter nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03046", "Az alkalmaz\u00e1s param\u00e9tere nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03047", "A PropertyType felsorol\u00e1s nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03048", "A PropertyName param\u00e9ter nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03049", "A PropertyValue param\u00e9ter nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03050", "A trigger defin\u00edci\u00f3ja nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03051", "Nincs specializ\u00e1ci\u00f3 a(z) {0} konfigur\u00e1lt hozz\u00e1rendel\u00e9seiben" },


    { "ESS-03052", "A(z) {0} nincs hozz\u00e1rendelve ezen a p\u00e9ld\u00e1nyon" },


    { "ESS-03053", "A k\u00e9relem param\u00e9tere nem lehet null \u00e9rt\u00e9k\u0171." },


    { "ESS-03054", "Szab\u00e1lytalan \u00e9rt\u00e9k lett megadva a m\u0171veletekhez a param\u00e9terben." },


    { "ESS-03055", "\u00c9rv\u00e9nytelen hozz\u00e1rendel\u00e9si m\u00f3d: n\u00e9v={0},exclusiveMode={1}" },


    { "ESS-03056", "A DATETIME adatt\u00edpus\u00fa sz\u0171r\u0151 param\u00e9terek nem t\u00e1mogatottak" },


    { "ESS-03057", "Az EventName nem lehet null \u00e9rt\u00e9k\u0171" },


    { "ESS-03058", "A deltaStart vagy a deltaEnd \u00e9rt\u00e9ke nem lehet negat\u00edv" },


    { "ESS-03059", "Az adatt\u00edpus nem t\u00e1mogatott {0} param\u00e9ter\u00e9rt\u00e9kn\u00e9l" },


    { "ESS-03060", "Nem siker\u00fclt a param\u00e9ter\u00e9rt\u00e9ket {0} adatt\u00edpus\u00fav\u00e1 konvert\u00e1lni" },


    { "ESS-03061", "A(z) {0} param\u00e9ter \u00e9rt\u00e9ke {1} adatt\u00edpus\u00fa az elv\u00e1rt {2} adatt\u00edpus helyett" },


    { "ESS-03062", "A l\u00e9p\u00e9s csak JobDefinition vagy JobSet lehet" },


    { "ESS-03063", "Ismeretlen adatt\u00edpus\u00fa {0} param\u00e9ter" },


    { "ESS-03064", "A m\u0171velet nem haszn\u00e1lhat\u00f3 hat\u00f3k\u00f6rrel rendelkez\u0151 {0} param\u00e9ter eset\u00e9n" },


    { "ESS-03065", "A RecurrenceSet legal\u00e1bb egy ism\u00e9tl\u0151d\u00e9st kell, hogy tartalmazzon" },


    { "ESS-03066", "Nem t\u00f6r\u00f6lhet\u0151 az a(z) {0} m\u0171szak, amelyre munka-hozz\u00e1rendel\u00e9s hivatkozik." },
    { "ESS-03067", "Nem t\u00f6r\u00f6lhet\u0151 a(z) {0} \u00fctemez\u00e9s, amelyre m\u0171szak hivatkozik." }
  };
}
