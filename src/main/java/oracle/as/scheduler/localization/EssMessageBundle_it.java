/*
 * Supplies Italian message text for scheduler diagnostics, keyed by identifiers of the form
 * ESS-nnnnn, through the standard java.util.ResourceBundle lookup. ResourceBundle.getBundle picks
 * this class for an Italian locale by its _it suffix and creates it through the public no-argument
 * constructor. On first lookup, ListResourceBundle calls getContents once and copies each
 * key/value pair of the static table into an internal map. Later getString or getObject calls are
 * answered from that map. The values are patterns whose numbered placeholders such as {0} and {1}
 * are filled in by whoever formats the retrieved string.
 */
package oracle.as.scheduler.localization;

import java.util.ListResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * ListResourceBundle supplies all lookup logic here; this class only contributes the table through
 * getContents. MessageIdKeyResourceBundle is implemented without adding any method in this class,
 * so everything it requires is already met by inherited members. Because lookup goes through a map
 * keyed by the first element of each row, the order of rows in the table does not affect results.
 * Entries are grouped by numeric range only for readability. If the same key appeared twice, the
 * later row would overwrite the earlier one when the map is built.
 */
public class EssMessageBundle_it
  extends ListResourceBundle implements MessageIdKeyResourceBundle
{
  /**
   * ResourceBundle.getBundle instantiates bundle classes reflectively through a public no-argument
   * constructor. Removing this constructor, or adding parameters without keeping a public
   * no-argument one, would stop the Italian bundle from loading. Lookups would then fall through
   * to whatever bundle the locale fallback finds next.
   */
  public EssMessageBundle_it()
  {
    // Runs the ListResourceBundle constructor, which builds no table yet. The table is loaded
    // lazily on the first key lookup, so creating the bundle costs nothing beyond the object
    // itself, even though the table is large.
    super();
  }

  /**
   * Returns rows of two elements, where the first element is the String key and the second is the
   * value returned for it. ListResourceBundle requires every key and every value to be non-null: a
   * null in any row makes the first lookup throw NullPointerException, not just lookups of that
   * key. For example, getString("ESS-01012") returns "Richiesta {0} non trovata.". Formatting that
   * pattern with java.text.MessageFormat and the argument "R7" yields "Richiesta R7 non trovata.".
   * Doubled apostrophes in patterns such as "L''assegnazione lavoro {0} esiste già." come out as a
   * single apostrophe after MessageFormat formatting.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy. ListResourceBundle reads it only once
    // per bundle instance to fill its map, so changing array elements afterwards does not alter
    // results from a bundle that has already been queried. Such a change would only affect
    // instances whose first lookup happens later.
    return s_contents;
  }

  // BEGIN TRANSLATION
  static final Object[][] s_contents =
  {
    {
      "ESS-00001", "Errore interno. {0}"
    },
    {
      "ESS-00002", "Errore di vincolo per la proprietà {0} con valore {1}."
    },
    {
      "ESS-00003", "Individuazione della risorsa {0} non riuscita. {1}"
    },
    {
      "ESS-00004", "Formato indicatore orario non valido: {0}. {1}"
    },
    {
      "ESS-00005", "Operazione di associazione SQL non supportata per il tipo di dati del parametro: {0}"
    },
    {
      "ESS-00006", "Configurazione dello Scheduler enterprise non inizializzata."
    },
    {
      "ESS-00007", "Operazione riservata al gruppo {0}. Il gruppo configurato è {1}. "
    },
    {
      "ESS-00100", "Piano di installazione non presente per l''applicazione {0}."
    },
    {
      "ESS-00101", "Impossibile creare l''origine dati globale {0}."
    },
    {
      "ESS-00102", "Il componente dipendente {0} non è stato distribuito."
    },
    {
      "ESS-00103", "Errore di ricerca dell''applicazione {0}."
    },
    {
      "ESS-00104", "Impossibile trovare l''oggetto {0} per l''archivio {1}."
    },
    {
      "ESS-00120", "Valore non valido per l'intervallo di polling del dispatcher."
    },
    {
      "ESS-00121", "Il valore minimo dell'intervallo di polling del dispatcher deve essere inferiore al valore massimo."
    },
    {
      "ESS-00122", "Valore non valido per i thread del processore."
    },
    {
      "ESS-00123", "Valore non valido per la soglia di inattività del processore."
    },
    {
      "ESS-00124", "Impossibile convalidare i metadati per l''assegnazione lavoro {0}."
    },
    {
      "ESS-00300", "Valore ({0}) non valido per l''argomento {1}."
    },
    {
      "ESS-00301", "TopologyNodeType {0} non supportato per questo tipo di operazione."
    },
    {
      "ESS-00310", "L''assegnazione lavoro {0} esiste già."
    },
    {
      "ESS-00311", "L''assegnazione lavoro {0} non esiste."
    },
    {
      "ESS-00312", "Il gruppo {0} non esiste."
    },
    {
      "ESS-00313", "Lettura del documento di configurazione non riuscita."
    },
    {
      "ESS-00314", "Scrittura del documento di configurazione non riuscita."
    },
    {
      "ESS-00315", "Intervallo di polling della coda di attesa non valido; valore minimo ({0}) > valore massimo ({1})."
    },
    {
      "ESS-00316", "Valore minimo ({0}) dell''intervallo di polling della coda di attesa non valido."
    },
    {
      "ESS-00317", "Valore massimo ({0}) dell''intervallo di polling della coda di attesa non valido."
    },
    {
      "ESS-00318", "Soglia non valida ({0}) per elaborare i job con priorità bassa."
    },
    {
      "ESS-00319", "Valore non valido ({0}) per i thread che devono essere disponibili per l''elaborazione della richiesta."
    },
    {
      "ESS-05492", "Stringa requestExecutionContext non valida: {0}."
    },
    {
      "ESS-05493", "requestHandle non valido per requestId: {0}."
    },
    {
      "ESS-00400", "Informazioni insufficienti per eseguire il comando."
    },
    {
      "ESS-00401", "Errore durante l''esecuzione dell''operazione \"{0}\". {1}"
    },
    {
      "ESS-00402", "Modalità di assegnazione lavori ({0}) non valida."
    },
    {
      "ESS-00403", "L'assegnazione dei lavori è obbligatoria."
    },
    {
      "ESS-00404", "topoNode \"{0}\" non valido."
    },
    {
      "ESS-00405", "L''MBean di configurazione \"{0}\" non è registrato in ESSAPP."
    },
    // ---------------------------------------------------------------   
    // 01000 to 01199 SchedulerRequest Service Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-01000", "Apertura del servizio runtime non riuscita. {0}"
    },
    {
      "ESS-01073", "Apertura del servizio runtime {0} non riuscita. {1}"
    },
    {
      "ESS-01074", "Apertura del servizio runtime non riuscita a causa di un errore delle risorse. {0}"
    },
    {
      "ESS-01001", "Chiusura del servizio runtime non riuscita. {0}"
    },
    {
      "ESS-01002", "Tentativo non valido di convalidare la richiesta {0} quando lo stato corrente {1} non è PENDING_VALIDATION."
    },
    {
      "ESS-01003", "Operazione non valida per una richiesta invalidata {0}."
    },
    {
      "ESS-01004", "Tentativo non valido di impostare lo stato della richiesta {0} su VALIDATION_FAILED quando lo stato corrente {1} non è PENDING_VALIDATION."
    },
    {
      "ESS-01005", "Il parametro {0} non esiste per la richiesta {1}. "
    },
    {
      "ESS-01006", "RuntimeServiceHandle è contrassegnato solo per il rollback."
    },
    {
      "ESS-01007", "RuntimeServiceHandle è nullo."
    },
    {
      "ESS-01008", "Il valore per il parametro {0} presenta un tipo di dati non valido: {1}."
    },
    {
      "ESS-01009", "Valore per il parametro {0} non valido."
    },
    {
      "ESS-01010", "Il valore per il parametro {0} non deve essere nullo."
    },
    {
      "ESS-01011", "Parametro {0} richiesto ma non specificato."
    },
    {
      "ESS-01012", "Richiesta {0} non trovata."
    },
    {
      "ESS-01013", "Blocco della richiesta {0} non riuscito. Richiesta non trovata."
    },
    {
      "ESS-05013", "Richiesta {0}. Fase di elaborazione {1} non compresa nelle fasi valide {2}."
    },
    {
      "ESS-01014", "Si è verificato un errore durante il tentativo di bloccare la richiesta {0}"
    },
    {
      "ESS-01015", "Generazione di un identificativo della richiesta non riuscita."
    },
    {
      "ESS-01016", "Generazione dell'handle della richiesta non riuscita."
    },
    {
      "ESS-01017", "Errore durante il tentativo di accedere alle informazioni per la richiesta {0}."
    },
    {
      "ESS-01094", "Errore durante il tentativo di elaborare la chiamata getCompletionStatus poiché un''altra chiamata getCompletionStatus con ID messaggio {0} è in attesa di risposta."
    },
    {
      "ESS-01018", "Errore durante il tentativo di aggiornare le informazioni per la richiesta {0}."
    },
    {
      "ESS-01019", "Richiesta {0} non in stato {1}. Lo stato corrente è {2}."
    },
    {
      "ESS-01021", "Creazione del contesto DMS per la nuova richiesta non riuscita. "
    },
    {
      "ESS-01022", "Si è verificato un errore durante il recupero dei dati di riepilogo. {0}"
    },
    {
      "ESS-01023", "Il parametro {0} per la richiesta {1} è di sola lettura. "
    },
    {
      "ESS-01024", "Operazione non valida per questa richiesta. {0}"
    },
    {
      "ESS-01025", "La richiesta non dispone di una pianificazione. {0}"
    },
    {
      "ESS-01026", "Impossibile modificare la pianificazione per la richiesta {0} se ha uno stato {1}"
    },
    {
      "ESS-01071", "Impossibile utilizzare la pianificazione per la richiesta {0} per un nuovo tentativo"
    },
    {
      "ESS-01070", "Impossibile modificare l''ora di inizio o di fine per la richiesta di tipo {0}"
    },
    {
      "ESS-01027", "Conversione della pianificazione sulla stringa non riuscita"
    },
    {
      "ESS-01028", "Sottomissione o convalida della richiesta non riuscita. {0}"
    },
    {
      "ESS-01029", "Creazione della richiesta figlio per la richiesta padre {0} non riuscita. "
    },
    {
      "ESS-01030", "Creazione della richiesta passo JobSet per la richiesta padre {0}, passo {1}, non riuscita. "
    },
    {
      "ESS-01031", "Applicazione {0} non trovata. "
    },
    {
      "ESS-01032", "Applicazione {0} trovata in più gruppi di processi. "
    },
    {
      "ESS-01033", "Applicazione {0} non trovata per il gruppo di processi {1}. "
    },
    {
      "ESS-01034", "Impossibile determinare il nome applicazione distribuito per l''applicazione logica {0}. "
    },
    {
      "ESS-01035", "Impossibile determinare un nome applicazione logico per la nuova richiesta. "
    },
    {
      "ESS-01095", "Impossibile trovare l''applicazione di hosting ess con nome applicazione logico {0}."
    },
    {
      "ESS-01036", "Impossibile determinare un gruppo di processi per la nuova richiesta. "
    },
    {
      "ESS-01037", "Definizione job richiesta per la sottomissione di una richiesta non ad hoc."
    },
    {
      "ESS-01038", "Violazione di sola lettura per il parametro di richiesta {0}."
    },
    {
      "ESS-01039", "Parametro {0} non consentito nei parametri di sottomissione di richiesta."
    },
    {
      "ESS-01040", "Parametro non valido {0}. I parametri di ambito sono supportati solo per JobSet."
    },
    {
      "ESS-01041", "Parametro {0} non consentito come parametro di richiesta di ambito per il passo JobSet {1}."
    },
    {
      "ESS-01042", "Tipo di metadati {0} non supportato per le richieste secondarie. È supportato solo JobDefinition. "
    },
    {
      "ESS-01043", "Recupero XML per pianificazione ad hoc non riuscito. "
    },
    {
      "ESS-01044", "Recupero XML per trigger ad hoc non riuscito. "
    },
    {
      "ESS-01045", "Convalida dell'espressione trigger con lo schema non riuscita. "
    },
    {
      "ESS-01046", "L'ora di inizio deve essere anteriore all'ora di fine. "
    },
    {
      "ESS-01179", "La pianificazione ad hoc contiene orari successivi all'ora corrente. "
    },
    {
      "ESS-01047", "L'ora di fine deve essere successiva all'ora corrente. "
    },
    {
      "ESS-01048", "Pianificazione scaduta. Non è possibile effettuare alcuna esecuzione."
    },
    {
      "ESS-01049", "Non è possibile effettuare esecuzioni prima della data di fine specificata."
    },
    {
      "ESS-01050", "Una o più richieste sono attualmente in sospeso per la definizione {0}"
    },
    {
      "ESS-01051", "Incompatibile con la richiesta padre {0} in base alla definizione di incompatibilità {1}"
    },
    {
      "ESS-01052", "Handle di richiesta non valido per il contesto di esecuzione corrente della richiesta padre {0}."
    },
    {
      "ESS-01053", "Impossibile annullare la richiesta {0}. Lo stato corrente è {1}."
    },
    {
      "ESS-01054", "Impossibile sospendere la richiesta {0}. Lo stato corrente è {1}."
    },
    {
      "ESS-01055", "Impossibile rilasciare la richiesta {0}. Lo stato corrente è {1}."
    },
    {
      "ESS-01056", "Impossibile eliminare la richiesta {0}. Lo stato corrente è {1} e la fase di elaborazione è {2}."
    },
    {
      "ESS-01057", "Impossibile rimuovere la richiesta {0}. Lo stato corrente è {1} e la fase di elaborazione è {2}."
    },
    {
      "ESS-01058", "Impossibile modificare la priorità per la richiesta {0}. Lo stato corrente è {1}."
    },
    {
      "ESS-01059", "Eliminazione non riuscita per la richiesta {0}. Questa operazione non è supportata per una richiesta secondaria o un passo JobSet. "
    },
    {
      "ESS-01060", "Rimozione non riuscita per la richiesta {0}. Questa operazione non è supportata per una richiesta secondaria o un passo JobSet. "
    },
    {
      "ESS-01061", "Rimozione della richiesta {0} non riuscita. "
    },
    {
      "ESS-01062", "Valore di priorità non valido. L''intervallo valido è compreso tra {0} e {1}."
    },
    {
      "ESS-01063", "Recupero della pianificazione per la richiesta {0} non riuscito. "
    },
    {
      "ESS-01064", "Recupero del trigger per la richiesta {0} non riuscito. "
    },
    {
      "ESS-01065", "Impossibile recuperare la richiesta {0}. Richieste figlio incomplete."
    },
    {
      "ESS-01066", "Stato di richiesta {0} non consentito per il recupero manuale. Lo stato deve essere annullamento o interrotto. {1}"
    },
    {
      "ESS-01072", "È stata specificata una pianificazione di metadati e una ad hoc. Si può utilizzare una sola pianificazione."
    },
    {
      "ESS-01075", "Impossibile eliminare il gruppo di esecuzione {0} poiché esistono istanze attive."
    },
    {
      "ESS-01076", "Il gruppo di esecuzione {0} è già in fase di eliminazione."
    },
    {
      "ESS-01077", "Recupero delle informazioni di richiesta asincrona per il messaggio {0} non riuscito."
    },
    {
      "ESS-01078", "La richiesta {0} deve essere asincrona per questa operazione."
    },
    {
      "ESS-01079", "Errore durante il tentativo di accedere alle informazioni sulla richiesta. "
    },
    {
      "ESS-01080", "Persistenza delle informazioni sulla richiesta non riuscita. "
    },
    {
      "ESS-01081", "Persistenza del parametro della richiesta {0}, ambito {1}, non riuscita."
    },
    {
      "ESS-01082", "Persistenza del vincolo di sola lettura per il parametro {0} non riuscita."
    },
    {
      "ESS-01083", "Errore durante il tentativo di recuperare parametri per la richiesta {0}."
    },
    {
      "ESS-01084", "Errore durante il tentativo di aggiornare il parametro {0} per la richiesta {1}."
    },
    {
      "ESS-01085", "Aggiunta del parametro {0}, ambito {1}, per la richiesta {2} non riuscita."
    },
    {
      "ESS-01086", "Operazione non supportata per il parametro di ambito, {0}."
    },
    {
      "ESS-01087", "Conversione del documento in sequenza di byte non riuscita."
    },
    {
      "ESS-01088", "Conversione della sequenza di byte in documento non riuscita."
    },
    {
      "ESS-01089", "Recupero valore memorizzabile per il parametro {0} non riuscito."
    },
    {
      "ESS-01090", "Recupero del valore digitato per il parametro {0}, tipo di dati {1}, non riuscito."
    },
    {
      "ESS-01091", "Impossibile ottenere il valore di incompatibilità per la proprietà {0}."
    },
    {
      "ESS-01092", "Conflitto di incompatibilità rilevato tra la richiesta {0} e la richiesta padre {1} per incompatibilità {2}."
    },
    {
      "ESS-01093", "Il numero di incompatibilità di richieste acquisite ({0}) non corrisponde al numero di lock di incompatibilità ({1}) per la richiesta {2}."
    },
    {
      "ESS-01096", "Handle risultato della query è nullo."
    },
    {
      "ESS-01097", "La richiesta {0} non è del tipo previsto, {1}"
    },
    {
      "ESS-01098", "Nessuna richiesta trovata per l''ID {0} {1}"
    },
    {
      "ESS-01099", "Si è verificato un errore durante il richiamo dell''MBean RuntimeService. {0}"
    },
    {
      "ESS-01100", "Errore durante il recupero dei dettagli sul job Oracle Scheduler {0} per la richiesta {1}."
    },
    {
      "ESS-01101", "Errore durante il recupero di OUTPUT_LIST per gli elementi figlio paralleli della richiesta {0}."
    },
    {
      "ESS-01166", "Esecuzione della query per recuperare le informazioni di registrazione dell'applicazione non riuscita."
    },
    // SingletonApplication specific Messages 
    {
      "ESS-01102", "Registrazione dell''applicazione {0} non riuscita con l''istanza {1}. {2}"
    },
    {
      "ESS-01103", "Annullamento della registrazione di tutte le applicazioni per l''istanza {0} non riuscito. {1}"
    },
    {
      "ESS-01104", "Annullamento della registrazione dell''applicazione {0} per l''istanza {1} non riuscito. {2}"
    },
    {
      "ESS-01105", "Check-in dell''istanza {0} non riuscito. {1}"
    },
    {
      "ESS-01106", "Cancellazione della voce di check-in per l''istanza {0} non riuscita. {1}"
    },
    {
      "ESS-01107", "Rimozione delle registrazioni istanza in timeout non riuscita. {0}"
    },
    {
      "ESS-01144", "Recupero delle registrazioni istanza in timeout non riuscito. {0}"
    },
    {
      "ESS-01145", "Blocco dell''istanza {0} non riuscito. {1}"
    },
    {
      "ESS-01167", "Inserimento dei metadati nella cache non riuscito nell''area di memorizzazione runtime per la richiesta {0}. {1}."
    },
    {
      "ESS-01170", "Recupero delle informazioni dell'area di memorizzazione runtime non riuscito."
    },
    {
      "ESS-01171", "Le informazioni di compatibilità dell'area di memorizzazione runtime non sono disponibili."
    },
    {
      "ESS-01172", "Controllo della compatibilità dell''area di memorizzazione runtime non riuscito; versione controllo livello intermedio: {0}, versione area di memorizzazione runtime: {1}, nome schema: {2}"
    },
    {
      "ESS-01173", "Controllo dello stato dell''area di memorizzazione runtime non riuscito; stato area di memorizzazione runtime: {0}, nome schema: {1}"
    },
    {
      "ESS-01174", "Controllo della compatibilità dell''area di memorizzazione runtime non riuscito; versione controllo livello intermedio: {0}, versione area di memorizzazione runtime: {1}, nome schema: {2}. Controllo disabilitato in modo che l''operazione possa continuare."
    },
    {
      "ESS-01175", "Controllo dello stato dell''area di memorizzazione runtime non riuscito; stato area di memorizzazione runtime: {0}, nome schema: {1}. Controllo disabilitato in modo che l''operazione possa continuare."
    },
    {
      "ESS-01196", "Impossibile ottenere l'ora corrente dal database."
    },
    {
      "ESS-01197", "Impossibile rilasciare i lock di incompatibilità per la richiesta {0}."
    },
    {
      "ESS-01198", "Impossibile ottenere le informazioni di configurazione per l''applicazione {0}."
    },
    {
      "ESS-01199", "I passi JobSet avrebbero modalità di richiesta miste: {0}"
    },
    // Database WorkAssignment specific Messages 
    {
      "ESS-01200", "Errore durante il tentativo di inserire l''unità di lavoro {0} per la richiesta {1}."
    },
    {
      "ESS-01201", "Errore durante il tentativo di inserire l''unità di lavoro {0}."
    },
    {
      "ESS-01202", "Aggiornamento della fase per il lavoro {0} non riuscito."
    },
    {
      "ESS-01203", "Eliminazione del lavoro per la richiesta {0} non riuscita."
    },
    {
      "ESS-01204", "Eliminazione del lavoro {0} per la richiesta {1} non riuscita."
    },
    {
      "ESS-01205", "Eliminazione dell''unità di lavoro {0} non riuscita."
    },
    {
      "ESS-01206", "Check-in nell''unità di lavoro {0} non riuscito per la richiesta {1}."
    },
    {
      "ESS-01207", "Check-in nell''unità di lavoro {0} non riuscito."
    },
    {
      "ESS-01208", "Undeferring del lavoro DeleteProcessGroup non riuscito per il gruppo di esecuzione {0}."
    },
    {
      "ESS-01209", "Aggiornamento delle informazioni del lavoro {0} per la richiesta {1} non riuscito."
    },
    {
      "ESS-01210", "Undeferring del lavoro per la richiesta {0} non riuscito."
    },
    {
      "ESS-01211", "Check-in del lavoro per l''istanza {0} non riuscito."
    },
    {
      "ESS-01212", "Errore durante il recupero delle unità di lavoro disponibili."
    },
    {
      "ESS-01213", "Recupero dell''unità di lavoro {0} non riuscito."
    },
    {
      "ESS-01214", "Impossibile determinare se il check-out del lavoro {0} è stato eseguito nell''istanza {1}."
    },
    {
      "ESS-01215", "Errore durante l''esecuzione della query sulle unità di lavoro di check-out per l''istanza {0}."
    },
    {
      "ESS-01216", "Accesso all''unità di lavoro {0} non riuscito."
    },
    {
      "ESS-01217", "Errore durante l'attesa del lavoro."
    },
    {
      "ESS-01218", "Errore durante l''attesa del lavoro. Risultato dell''operazione: {0}."
    },
    {
      "ESS-01219", "Check-out dell''unità di lavoro {0} non eseguito per l''istanza {1}."
    },
    {
      "ESS-01220", "Blocco dell''unità di lavoro {0} non riuscito per l''istanza {1}."
    },
    // Database Event specific Messages 
    {
      "ESS-01250", "Errore durante il recupero del lavoro di evento disponibile."
    },
    {
      "ESS-01251", "Accesso al lavoro di evento {0} non riuscito."
    },
    {
      "ESS-01252", "Aggiornamento del lavoro di evento {0} non riuscito."
    },
    {
      "ESS-01253", "Eliminazione del lavoro di evento {0} non riuscita."
    },
    {
      "ESS-01254", "Eliminazione del lavoro di evento per la richiesta {0} non riuscita."
    },
    {
      "ESS-01255", "Reinserimento con check-in del lavoro di evento {0} non riuscito."
    },
    {
      "ESS-01256", "Reinserimento con check-in del lavoro di evento per l''istanza {0} non riuscito."
    },
    {
      "ESS-01257", "Aggiunta dell''evento non riuscita. Nome evento {0}, richiesta {1}."
    },
    {
      "ESS-01258", "Lavoro di evento non trovato: {0}."
    },
    {
      "ESS-01259", "Errore durante l'attesa del lavoro di evento."
    },
    {
      "ESS-01260", "Errore durante l''attesa del lavoro di evento. Risultato dell''operazione: {0}."
    },
    {
      "ESS-01262", "Check-out del lavoro di evento {0} non eseguito nell''istanza {1}."
    },
    {
      "ESS-01263", "Classe listener degli eventi {0} non valida."
    },
    {
      "ESS-01264", "Impossibile creare un''istanza del listener degli eventi per la classe {0}."
    },
    {
      "ESS-01265", "Impossibile recuperare le informazioni richieste per spedire un evento per la richiesta {0}."
    },
    {
      "ESS-01266", "Blocco del lavoro di evento {0} non riuscito per l''istanza {1}."
    },
    // Content / FileSystem specific Messages 
    {
      "ESS-01300", "Impossibile accedere all''area di memorizzazione contenuto per la richiesta {0}, file {1}. {2}."
    },
    {
      "ESS-01301", "Creazione del contenuto non riuscita per la richiesta {0}, nome contenuto {1}. {2}."
    },
    {
      "ESS-01302", "Aggiornamento del contenuto non riuscito per la richiesta {0}, nome contenuto {1}. {2}."
    },
    {
      "ESS-01303", "Importazione del file nell''area di memorizzazione contenuto non riuscita per la richiesta {0}, file {1}. {2}."
    },
    {
      "ESS-01304", "Esportazione del contenuto non riuscita per la richiesta {0}, nome contenuto {1}. {2}."
    },
    {
      "ESS-01305", "Eliminazione del contenuto non riuscita per la richiesta {0}, nome contenuto {1}. {2}."
    },
    {
      "ESS-01306", "Eliminazione di tutto il contenuto non riuscita per la richiesta {0}. {1}."
    },
    {
      "ESS-01307", "Scrittura non valida nel contenuto di output per la richiesta {0}, nome contenuto {1}."
    },
    {
      "ESS-01308", "Il contenuto non esiste per la richiesta {0}, nome contenuto {1}."
    },
    {
      "ESS-01309", "Handle di contenuto non valido."
    },
    {
      "ESS-01319", "Modalità di handle contenuto non valida per la richiesta {0}, contenuto {1}."
    },
    {
      "ESS-01320", "RequestFileDirectory {0} non valida per l''applicazione {1}."
    },
    {
      "ESS-01310", "Il file non esiste per la richiesta {0}, nome file {1}."
    },
    {
      "ESS-01311", "Il livello di log non è valido per la richiesta {0}, livello log {1}."
    },
    {
      "ESS-01312", "Chiusura del file di output non riuscita per la richiesta {0}, nome file {1}. {2}."
    },
    {
      "ESS-01313", "Directory non valida per la richiesta {0}, directory {1}."
    },
    {
      "ESS-01314", "Operazione su contenuto non compatibile per la richiesta {0}, nome contenuto {1}."
    },
    {
      "ESS-01315", "Errore durante la creazione della directory per la richiesta {0}, directory {1}."
    },
    {
      "ESS-01316", "Errore durante l''esportazione del contenuto di output per la richiesta {0}, stato {1}."
    },
    {
      "ESS-01317", "Errore durante l''importazione del contenuto di output per la richiesta {0}, stato {1}, directory {2}. {3}"
    },
    {
      "ESS-01321", "Errore durante l''eliminazione dei file per la richiesta {0}, directory {1}."
    },
    {
      "ESS-01322", "Errore durante la conservazione dei file di log o di output per la richiesta {0}. {1}"
    },
    {
      "ESS-01323", "Opzioni di apertura contenuto non valide per la richiesta {0}, categoria contenuto {1}, nome contenuto {2}."
    },
    // Messaging and Handler specific Messages
    {
      "ESS-07578", "Registrazione del listener per la configurazione CCW non riuscita."
    },
    {
      "ESS-07579", "Annullamento della registrazione del listener per la configurazione CCW non riuscito."
    },
    {
      "ESS-07580", "Il listener di configurazione della connessione incrociata dei componenti non è riuscito ad elaborare l'evento di modifica del documento."
    },
    {
      "ESS-07582", "Specificare un nome cluster logico peri job abilitati all''associazione nei vari componenti. Il parametro {0} per la richiesta {1} ha il prefisso di sostituzione WIRING."
    },
    {
      "ESS-01318", "Importazione del log non riuscita per la richiesta {0}, file di log {1}. {2}."
    },
    // QueueOperator specific Messages 
    {
      "ESS-01108", "Recupero tramite fetch degli elementi dalla coda di attesa non riuscito. {0}."
    },
    {
      "ESS-01109", "Accesso all''elemento della coda di attesa per la richiesta {0} non riuscito. {1}"
    },
    {
      "ESS-01110", "Blocco dell''elemento della coda di attesa per la richiesta {0} non riuscito. {1}"
    },
    {
      "ESS-01111", "Inserimento dell''elemento della coda di attesa per la richiesta {0} non riuscito. {1}"
    },
    {
      "ESS-01112", "Eliminazione dell''elemento della coda di attesa per la richiesta {0} non riuscita. {1}"
    },
    {
      "ESS-01113", "Sospensione dell''elemento della coda di attesa per la richiesta {0} non riuscita. {1}"
    },
    {
      "ESS-01114", "Rilascio dell''elemento della coda di attesa per la richiesta {0} non riuscito. {1}"
    },
    {
      "ESS-01115", "Undeferring dell''elemento della coda di attesa per la richiesta {0} non riuscito. {1}"
    },
    {
      "ESS-01116", "Il nome del campo di query {0} non è un nome valido"
    },
    {
      "ESS-01117", "Il valore per il campo di query {0} presenta un tipo di dati non supportato: {1}"
    },
    {
      "ESS-01139", "Valore, {1}, per il campo query, {0}, non valido."
    },
    {
      "ESS-01140", "Errore durante l''accesso alle informazioni sul throttle asincrono per ({0}, {1}). {2}"
    },
    {
      "ESS-01141", "Throttle asincrono già esistente per Workshift = {0}. {1}"
    },
    {
      "ESS-01142", "Throttle asincrono non trovato per Workshift = {0}."
    },
    {
      "ESS-01146", "Errore durante l''accesso alle informazioni sul throttle asincrono di runtime. {0}"
    },
    {
      "ESS-01151", "Errore durante l''accesso alle informazioni sul limite asincrono per Workshift = {0}. {1}"
    },
    {
      "ESS-01152", "Errore durante l''accesso alle informazioni sull''allocazione asincrona per l''assegnazione lavoro = {0}. {2}"
    },
    {
      "ESS-01149", "Errore durante l''accesso alle assegnazioni lavoro senza throttle ({0}). {1}"
    },
    {
      "ESS-01150", "Impossibile eliminare un workshift con thread operativi asincroni in sospeso: {0}"
    },
    {
      "ESS-01118", "Il campo di query {0} contiene un valore nullo non supportato per l''operatore {1}."
    },
    {
      "ESS-01119", "Il campo di query {0} contiene un valore con tipo di dati {1} non supportato per il comparatore {2}."
    },
    {
      "ESS-01120", "Il campo di query {0} non supporta il comparatore {1}."
    },
    {
      "ESS-01143", "Elaborazione del filtro {0} non riuscita."
    },
    {
      "ESS-01121", "Recupero del campo {0} non riuscito."
    },
    // Incompatibility messages 
    {
      "ESS-01122", "Errore durante il tentativo di accedere alle informazioni per l''incompatibilità di {0} per la richiesta {1}. "
    },
    {
      "ESS-01123", "Errore durante il tentativo di aggiornare le informazioni per l''incompatibilità di {0} per la richiesta {1}. "
    },
    {
      "ESS-01124", "Errore durante il tentativo di aggiungere le informazioni per l''incompatibilità di {0} per la richiesta {1}. "
    },
    {
      "ESS-01125", "La dimensione del parametro di richiesta {0} utilizzato per l''incompatibilità {1} è troppo grande."
    },
    {
      "ESS-01126", "L''applicazione {0} è attiva in più gruppi."
    },
    {
      "ESS-01127", "L''applicazione {0} non è attiva in nessuna istanza ESS."
    },
    {
      "ESS-01130", "L''applicazione con nome logico {0} esiste con nomi distribuiti multipli."
    },
    {
      "ESS-01131", "Applicazione con nome distribuito {0} non trovata."
    },
    {
      "ESS-01128", "L''applicazione con nome distribuito {0} esiste con nomi logici multipli."
    },
    {
      "ESS-01129", "Applicazione con nome logico {0} non trovata."
    },
    {
      "ESS-01132", "Impossibile accedere alle associazioni processori. {0}"
    },
    {
      "ESS-01133", "Impossibile trovare l''associazione processore {0}."
    },
    {
      "ESS-01134", "L''associazione processore {0} esiste già."
    },
    {
      "ESS-01135", "Impossibile avvisare il server circa la modifica alle associazioni processori. {0}"
    },
    {
      "ESS-01136", "Impossibile accedere alla notifica delle modifiche alle associazioni processori. {0}"
    },
    {
      "ESS-01168", "Conflitto della modalità di associazione per {0}"
    },
    {
      "ESS-01169", "Workshift inesistente {0}"
    },
    {
      "ESS-01137", "Impossibile avvisare il server di aggiornare il selettore. {0}"
    },
    {
      "ESS-01138", "Impossibile accedere alla notifica di aggiornamento del selettore. {0}"
    },
    {
      "ESS-01147", "Recupero di DiagnosticState non riuscito per l''istanza {0}. {1}"
    },
    {
      "ESS-01148", "Cancellazione delle registrazioni non riuscita per il gruppo di esecuzione {0}, gruppo di isolamento {1}. {2}"
    },
    // Incompatibilities 
    {
      "ESS-01153", "Aggiunta del lock di incompatibilità {0} non riuscita."
    },
    {
      "ESS-01154", "Eliminazione del lock di incompatibilità {0} non riuscita."
    },
    {
      "ESS-01155", "Blocco del lock di incompatibilità {0} non riuscito."
    },
    {
      "ESS-01156", "Aggiornamento del conteggio riferimenti per il lock di incompatibilità {0} non riuscito."
    },
    {
      "ESS-01157", "Recupero dei lock di incompatibilità per la richiesta {0} non riuscito."
    },
    {
      "ESS-01158", "Blocco dei lock di incompatibilità per la richiesta {0} non riuscito."
    },
    {
      "ESS-01159", "Recupero incompatibilità richieste per la richiesta {0} non riuscito."
    },
    {
      "ESS-01160", "Blocco di incompatibilità richieste per la richiesta {0} non riuscito."
    },
    {
      "ESS-01161", "Recupero incompatibilità richieste non riuscito."
    },
    {
      "ESS-01162", "Blocco di incompatibilità richieste non riuscito."
    },
    {
      "ESS-01163", "Aggiunta riferimento per incompatibilità {0} non riuscita, definizione job {1}, richiesta {2}."
    },
    {
      "ESS-01164", "Esiste già un riferimento per incompatibilità {0}, definizione job {1}, richiesta {2}."
    },
    {
      "ESS-01165", "Recupero metadati di incompatibilità non riuscito dall''area di memorizzazione runtime per la definizione job {0}, richiesta {1}."
    },
    {
      "ESS-01177", "Eliminazione dei riferimenti di incompatibilità job non riuscita per la richiesta {0} dall''area di memorizzazione runtime."
    },
    {
      "ESS-01178", "Esecuzione della query per recuperare le informazioni di coordinamento del server non riuscita."
    },
    // ---------------------------------------------------------------   
    // 01500 to 01599 RuntimeService Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-01500", "Impossibile avviare il dispatcher mentre è in stato {0}."
    },
    {
      "ESS-01501", "Impossibile arrestare il dispatcher mentre è in stato {0}."
    },
    {
      "ESS-01502", "Impossibile avviare il processore mentre è in stato {0}."
    },
    {
      "ESS-01503", "Impossibile arrestare il processore mentre è in stato {0}."
    },
    {
      "ESS-01504", "Impossibile aggiungere l''endpoint {0} per l''applicazione {1} poiché l''endpoint {2} esiste già per l''applicazione {3}."
    },
    {
      "ESS-01505", "Recupero delle informazioni per la richiesta {0} non riuscito. "
    },
    {
      "ESS-01506", "Impossibile creare l''incidente di diagnostica. {0}"
    },
    {
      "ESS-01507", "Impossibile registrare i dump o le regole di diagnostica. {0}"
    },
    {
      "ESS-01508", "Impossibile annullare la registrazione dei dump o delle regole di diagnostica. {0}"
    },
    {
      "ESS-01509", "Impossibile creare il dump della diagnostica {0}. {1}"
    },
    {
      "ESS-06832", "Pubblicazione non riuscita per l''evento di modifica metadati per {0}, appName = {1}. {2}"
    },
    {
      "ESS-06833", "Tipo di modifica metadati {0} non riconosciuto, appName = {1}, metaId = {2}, origServer = {3}"
    },
    {
      "ESS-06834", "L''evento di modifica viene ignorato poiché non è stato possibile trovare i metadati: {0}, appName = {1}. {2}"
    },
    {
      "ESS-06835", "Aggiornamento automatico dei metadati per la richiesta {0}, metadati {1}."
    },
    {
      "ESS-06836", "Le modifiche ai metadati impediscono l''aggiornamento automatico per la richiesta {0}, metadati {1}."
    },
    {
      "ESS-06837", "Impossibile aggiornare i metadati del job per la richiesta {0}."
    },
    {
      "ESS-06838", "Impossibile accedere ai metadati nell''area di memorizzazione runtime per la richiesta {0}, metadati {1}. {2}."
    },
    {
      "ESS-06839", "Esistono già metadati nell''area di memorizzazione runtime per la richiesta {0}, metadati {1}."
    },
    {
      "ESS-06840", "Inserimento della notifica di modifica dei metadati non riuscito per applicazione {0}, tipo di modifica {1}, ID metadati {2}. {3}"
    },
    {
      "ESS-06841", "Inserimento della notifica di modifica dei metadati non riuscito per applicazione {0}, tipo di modifica {1}, ID metadati {2}."
    },
    {
      "ESS-06842", "Impossibile accedere alle notifiche di modifica dei metadati. {0}"
    },
    {
      "ESS-06843", "Impossibile determinare il nome applicazione logico per l''applicazione distribuita ''{0}''."
    },
    {
      "ESS-06844", "Rimozione del parametro {0} per la richiesta {1} non riuscita."
    },
    {
      "ESS-06845", "Rimozione del vincolo di sola lettura per il parametro {0} della richiesta {1} non riuscita."
    },
    {
      "ESS-06846", "Il parametro ''{0}'' è diventato di sola lettura per la richiesta {1}. L''aggiornamento precedente verrà eliminato."
    },
    // ---------------------------------------------------------------   
    // 01600 to 01699 RequestSubmissionService Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-01601", "Richiesta JobSet {0} completata con stato finale {1} non valido. "
    },
    {
      "ESS-01602", "Primo passo non definito nel JobSet seriale {0}."
    },
    {
      "ESS-01603", "Errore durante la consegna delle richieste secondarie per la richiesta padre {0}. "
    },
    {
      "ESS-01604", "Creazione dell''unità di lavoro {0} non riuscita per la richiesta {1}. "
    },
    {
      "ESS-01605", "Creazione dell''evento {0} per la richiesta {1} non riuscita. "
    },
    {
      "ESS-01606", "Impossibile contrassegnare la richiesta {0} come completata. "
    },
    {
      "ESS-01607", "Impossibile contrassegnare la richiesta {0} come completata. Lo stato è {1} e la fase di elaborazione è {2}."
    },
    {
      "ESS-01608", "Si è verificato un errore durante l''elaborazione della richiesta {0} da parte del dispatcher delle richieste. "
    },
    // ---------------------------------------------------------------   
    // 01700 to 01799 RequestProcessorService Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-01700", "Tipo di richiesta non riconosciuta: {0}."
    },
    {
      "ESS-01701", "Impossibile creare un''istanza del wrapper eseguibile per il tipo di esecuzione {0}."
    },
    {
      "ESS-01702", "Impossibile creare istanze per l''handler di callback di pre-elaborazione per la richiesta {0}. Utilizzato il nome classe {1}."
    },
    {
      "ESS-01703", "Impossibile creare istanze per l''handler di callback di post-elaborazione per la richiesta {0}. Utilizzato il nome classe {1}."
    },
    {
      "ESS-01704", "Si è verificato un errore in fase di inizializzazione durante l''esecuzione della richiesta {0}. {1} "
    },
    {
      "ESS-01705", "Si è verificato un errore in fase di finalizzazione durante l''esecuzione della richiesta {0}. {1} "
    },
    {
      "ESS-01706", "Codice risultato esecuzione non valida {0} per la richiesta {1}."
    },
    {
      "ESS-01707", "Impossibile creare un''istanza dell''eseguibile per la richiesta Java {0} utilizzando il nome classe {1}."
    },
    {
      "ESS-01708", "Job di database per la richiesta {0} terminato con errori: {1}. "
    },
    {
      "ESS-01709", "Job di database per la richiesta {0} terminato con avvertenza: {1}. "
    },
    {
      "ESS-01710", "Job di database per la richiesta {0} annullato."
    },
    {
      "ESS-01711", "Job di database per la richiesta {0} sospeso. Valore stato Sospeso: {1}."
    },
    {
      "ESS-01712", "Creazione del job di database per la richiesta {0} non riuscita."
    },
    {
      "ESS-01713", "Errore durante l''annullamento del job di database per la richiesta {0}."
    },
    {
      "ESS-01714", "Job di database per la richiesta {0} terminato con l''errore business: {1}."
    },
    {
      "ESS-01715", "Creazione del job di database per la richiesta {0} non riuscita utilizzando la classe job Oracle Scheduler {1}."
    },
    {
      "ESS-01716", "Impossibile elaborare la richiesta JobSet {0}. La definizione di JobSet non prevede passi: {1}"
    },
    {
      "ESS-07031", "Errore durante l''elaborazione della transazione per la richiesta {0}. La transazione è idonea per un nuovo tentativo."
    },
    // ---------------------------------------------------------------   
    // 01900 to 01999 Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-01900", "Errore durante la creazione del comando ESS {0}. {1}"
    },
    {
      "ESS-01901", "Valore {0} non supportato per l''attributo {1}."
    },
    {
      "ESS-01903", "Tipo di comando sconosciuto {0}. {1}"
    },
    {
      "ESS-01904", "Documento non valido per il lavoro {0}."
    },
    {
      "ESS-01905", "Il valore {1} dell''attributo {0} proveniente dal documento dei comandi non corrisponde al valore {2} proveniente dalla creazione dei comandi."
    },
    // DB Work Command specific Messages 
    {
      "ESS-01906", "Errore durante il recupero del lavoro di comando disponibile."
    },
    {
      "ESS-01907", "Accesso al lavoro di comando {0} non riuscito."
    },
    {
      "ESS-01908", "Aggiornamento del lavoro di comando {0} non riuscito."
    },
    {
      "ESS-01909", "Eliminazione del lavoro di comando {0} non riuscita."
    },
    {
      "ESS-01910", "Eliminazione del lavoro di comando per la richiesta {0} non riuscita."
    },
    {
      "ESS-01911", "Reinserimento con check-in del lavoro di comando {0} non riuscito."
    },
    {
      "ESS-01912", "Reinserimento con check-in del lavoro di comando per l''istanza {0} non riuscito."
    },
    {
      "ESS-01913", "Lavoro di comando non trovato: {0}."
    },
    {
      "ESS-01914", "Check-out del lavoro di comando {0} non eseguito per l''istanza {1}."
    },
    {
      "ESS-01915", "Blocco del lavoro di comando {0} non riuscito per l''istanza {1}."
    },
    // Batch purge related messages 
    {
      "ESS-01980", "Inizializzazione dell'eliminazione in batch non riuscita. "
    },
    {
      "ESS-01981", "Eliminazione della richiesta {0} non riuscita. Motivo: {1}"
    },
    {
      "ESS-01982", "Privilegi insufficienti per eliminare la richiesta {0}."
    },
    {
      "ESS-01983", "Errore durante la valutazione delle richieste da eliminare in batch."
    },
    {
      "ESS-01984", "Errore durante l''esecuzione della richiesta di eliminazione in batch {0}. Causa: {1}"
    },
    {
      "ESS-01985", "Esecuzione della richiesta {0} annullata."
    },
    {
      "ESS-01987", "Errore area di memorizzazione runtime durante l'eliminazione in batch."
    },
    {
      "ESS-01988", "Blocco della richiesta non riuscito per l'eliminazione in batch."
    },
    {
      "ESS-01989", "La richiesta di eliminazione in batch {0} non è riuscita a eliminare la richiesta {1}. Motivo: {2}"
    },
    
    {
      "ESS-02001", "L''utente {0} non dispone dell''autorizzazione di esecuzione per l''oggetto metadati {1}. Esecuzione della richiesta {2} interrotta."
    },
    {
      "ESS-02005", "L''utente {0} non dispone dei privilegi {1} per l''oggetto metadati {2}. Convalida della richiesta {3} non riuscita."
    },
    {
      "ESS-02002", "L''utente {0} non dispone di privilegi sufficienti per eseguire l''operazione {1}."
    },
    {
      "ESS-02006", "L''utente {0} non dispone di privilegi sufficienti per eseguire l''operazione {1} sul set di job {2}. I passi non riusciti sono {3}."
    },
    {
      "ESS-02003", "L''utente {0} non dispone di privilegi sufficienti per eseguire l''operazione {1} sulla richiesta {2}."
    },
    {
      "ESS-02004", "L''utente o l''appid {0} non è una voce valida nell''area di memorizzazione delle identità."
    },
    {
      "ESS-02007", "L''utente o l''appid {0} utilizzato per l''esecuzione del job {1} non è una voce valida nell''area di memorizzazione delle identità."
    },
    {
      "ESS-02008", "Valore non valido {0} specificato per la proprietà FADataSecurityPolicyOverrides nella configurazione ESS. I controlli delle autorizzazioni continueranno utilizzando il criterio FND predefinito."
    },
    {
      "ESS-02200", "Handle di richieste non corrispondenti per la richiesta {0}."
    },
    {
      "ESS-02220", "Consegna del callback del servizio Web non riuscito per il messaggio {0} per la richiesta {1}."
    },
    
    {
      "ESS-05010", "Richiesta {0} non trovata."
    },
    {
      "ESS-05011", "Richiesta {0} impostata sullo stato {1}."
    },
    {
      "ESS-05012", "Richiesta {0} impostata sullo stato {2}. Lo stato precedente era {1}."
    },
    {
      "ESS-05000", "Errore. {0}"
    },
    {
      "ESS-05015", "Oracle Enterprise Scheduler. Versione release: {0}, build: {1}."
    },
    // ---------------------------------------------------------------   
    // 05016 Runtime Store Version and Schema 
    // ---------------------------------------------------------------  
    {
      "ESS-05016", "Area di memorizzazione runtime Oracle Enterprise Scheduler. Nome schema: {0}, versione: {1}, stato: {2}."
    },
    {
      "ESS-05021", "Inizio della transazione non riuscito."
    },
    {
      "ESS-05022", "Commit della transazione non riuscito."
    },
    {
      "ESS-05023", "Rollback della transazione non riuscito."
    },
    {
      "ESS-05024", "Impostazione del timeout della transazione non riuscita."
    },
    {
      "ESS-05025", "Errore durante l'elaborazione della transazione. La transazione è idonea per un nuovo tentativo."
    },
    {
      "ESS-05038", "Individuazione della risorsa JNDI per {0} non riuscita."
    },
    {
      "ESS-05039", "Errore durante la chiusura del contesto di denominazione JNDI."
    },
    {
      "ESS-05043", "Commit della transazione SQL non riuscito."
    },
    {
      "ESS-05044", "Rollback della transazione SQL non riuscito."
    },
    {
      "ESS-05045", "Errore durante l''utilizzo di SQL ResultSet. {0}"
    },
    {
      "ESS-05046", "Chiusura di SQL ResultSet non riuscita."
    },
    {
      "ESS-05047", "Chiusura di un'istruzione SQL non riuscita"
    },
    {
      "ESS-05048", "Impossibile stabilire una connessione al database."
    },
    {
      "ESS-05049", "Chiusura della connessione al database non riuscita."
    },
    {
      "ESS-05053", "Mappatura dell''oggetto di tipo {0} a CompositeData non riuscita."
    },
    {
      "ESS-05054", "Mappatura dell''oggetto CompositeData a {0} non riuscita."
    },
    {
      "ESS-05055", "Transizione dello stato non valida da {0} a {1} per la richiesta {2}."
    },
    // ---------------------------------------------------------------   
    // 05100 to 05199 Query Validation Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-05101", "Comparatore {1} non valido con campo di query {0}. Comparatori validi: {2}."
    },
    {
      "ESS-05100", "Operatore {1} non valido con campo di query {0}. Operatori validi: {2}."
    },
    {
      "ESS-05102", "Tipo di valore {1} non valido con campo di query {0}. Tipi di valori validi: {2}."
    },
    {
      "ESS-05103", "Un tipo di valore nullo non è valido con campo di query {0}."
    },
    // End of Query Validation Messages 
    // ---------------------------------------------------------------   
    // 05105 to 05114 Metadata Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-05105", "Impossibile personalizzare i metadati di tipo {0}.  È possibile personalizzare solo i metadati dei seguenti tipi: {1}."
    },
    {
      "ESS-05106", "Impossibile assegnare alla proprietà {0} un valore di tipo {1}. I valori per la proprietà {0} possono essere solo dei seguenti tipi: {2}."
    },
    {
      "ESS-05107", "Si è verificato un errore durante l''analisi della stringa dell''ID {0} di oggetto di metadati."
    },
    {
      "ESS-05108", "Il tipo di metadati {0} specificato dall''utente non corrisponde al tipo di metadati {1} nella strina dell''ID di oggetto di metadati."
    },
    {
      "ESS-05109", "Durante l''esecuzione di una query sui metadati, è stato rilevato il problema riportato di seguito per uno dei risultati della query:\n{1}\nLa query continuerà, ma verranno esclusi i metadati denominati {0}. Ciò potrebbe influire sui risultati previsti della query."
    },
    {
      "ESS-05110", "Si è verificato un errore durante il recupero dell''oggetto di metadati denominato {0} e di tipo {1}."
    },
    {
      "ESS-05111", "Il file di input di personalizzazione in blocco dei metadati {0} non esiste o non è leggibile."
    },
    {
      "ESS-05112", "Il file di output di personalizzazione in blocco dei metadati {0} non è scrivibile."
    },
    {
      "ESS-05113", "Il tipo di argomento non è supportato: {0}"
    },
    {
      "ESS-05104", "Check-in {0} dell''unità di lavoro {1} non riuscito per la richiesta {2}. {3}"
    },
    {
      "ESS-05114", "Esecuzione del check-in dell''unità di lavoro {0} {1} non riuscita. {2}"
    },
    // ---------------------------------------------------------------   
    // 05200 to 05299 Client Utility Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-05202", "La ricerca della proprietà ESS connections.xml {0} ha restituito un valore nullo. Verificare che adf-domain-config per ESS sia impostato e configurato."
    },
    {
      "ESS-05203", "La ricerca della proprietà ESS connections.xml {0} ha restituito un''espressione EL non risolta. Verificare che adf-domain-config per ESS sia impostato e configurato."
    },
    {
      "ESS-05204", "NamingException durante la ricerca di EssConnection {0}."
    },
    {
      "ESS-05205", "Errore durante la lettura dei token EssConnection da adf-domain-config."
    },
    {
      "ESS-05206", "Errore durante la scrittura dei token EssConnection in adf-domain-config."
    },
    // End of Client Utility Messages 
    // ---------------------------------------------------------------   
    // 05700 to 05799 MetadataService Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-05704", "Si è verificato un errore durante il richiamo dell''MBean MetadataService. {0}"
    },
    {
      "ESS-05705", "Salvataggio di {0} con nome {1} non riuscito nell''applicazione {2}."
    },
    {
      "ESS-05706", "{0} con nome {1} inesistente nell''applicazione {2}."
    },
    {
      "ESS-05707", "{0} con nome {1} già esistente nell''applicazione {2}."
    },
    {
      "ESS-05708", "Eliminazione di {0} con nome {1} non riuscita nell''applicazione {2}."
    },
    {
      "ESS-05490", "Registrazione degli MBean di servizio non riuscita."
    },
    {
      "ESS-05710", "Si è verificato un errore durante la convalida del passo JobSet {0}."
    },
    {
      "ESS-05709", "Il parametro dei metadati {0} inizia con {1} che è una parola chiave di parametro riservata."
    },
    {
      "ESS-05715", "Il parametro dei metadati {0} non può avere il valore {1} poiché {1} è un valore riservato."
    },
    {
      "ESS-05716", "Il parametro dei metadati {0} non può avere un valore vuoto o nullo."
    },
    {
      "ESS-05700", "Recupero di un''istanza di servizio metadati non riuscito. {0}"
    },
    {
      "ESS-00500", "Creazione dell'handle del servizio metadati non riuscita."
    },
    {
      "ESS-00503", "MetadataServiceHandle nullo."
    },
    {
      "ESS-00501", "Chiusura dell''handle del servizio metadati non riuscita."
    },
    {
      "ESS-05711", "Impossibile usare un valore nullo durante l''esecuzione di una query sul campo {0}."
    },
    {
      "ESS-00502", "Specificare l'object type dei metadati"
    },
    {
      "ESS-05712", "Impossibile eliminare l''oggetto metadati con ID {0} perché appartiene a uno dei seguenti package ad accesso limitato: {1}. È tuttavia possibile eliminare i metadati nello spazio di nomi personalizzato, {2}."
    },
    {
      "ESS-05713", "Impossibile aggiornare l''oggetto metadati con ID {0} perché appartiene a uno dei seguenti package ad accesso limitato: {1}. È tuttavia possibile aggiornare i metadati nello spazio di nomi cliente, {2}."
    },
    {
      "ESS-05714", "Impossibile personalizzare l''oggetto metadati con ID {0}. Solo i metadati nei seguenti package possono essere personalizzati : {1}. Non è tuttavia possibile personalizzare i metadati nello spazio di nomi cliente, {2}."
    },
    // ---------------------------------------------------------------   
    // 06000 to 06099 RuntimeService Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06000", "Recupero di un''istanza di servizio runtime non riuscito. {0}"
    },
    {
      "ESS-06002", "Chiusura del servizio runtime non riuscita. {0}"
    },
    {
      "ESS-06003", "Errore di sistema del servizio runtime. {0}"
    },
    {
      "ESS-01067", "Errore durante il mapping tra filtro e CompositeData."
    },
    {
      "ESS-01068", "Tipo imprevisto, {0}, per il valore di filtro {1}."
    },
    {
      "ESS-01069", "Input nullo non valido per un filtro {0}."
    },
    {
      "ESS-01176", "I trigger non sono supportati."
    },
    {
      "ESS-06100", "Nessuna richiesta trovata per l''ID specificato {0}."
    },
    {
      "ESS-06102", "Si è verificato un errore durante il richiamo dell''MBean RuntimeService."
    },
    // End of RuntimeService Messages 
    // ---------------------------------------------------------------   
    // 06500 to 06799 Registration and Activation Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06500", "Avvio del Resource Adapter ESS."
    },
    {
      "ESS-06501", "Arresto del Resource Adapter ESS."
    },
    {
      "ESS-06502", "Attivazione dell''endpoint per {0}."
    },
    {
      "ESS-06503", "Disattivazione dell''endpoint per {0}."
    },
    {
      "ESS-06534", "{0} è un''applicazione di hosting ESS senza controllo delle versioni. Le applicazioni di hosting senza controllo delle versioni non sono più valide e non saranno supportate nelle release successive. Alcune funzioni vengono supportate solo per le applicazioni con controllo delle versioni."
    },
    {
      "ESS-06510", "Registrazione dell''applicazione {0} mediante ClassLoader {1}"
    },
    {
      "ESS-06511", "Applicazione registrata: {0}\nadfConfigUrl: {1}\nconnUrl: {2}"
    },
    {
      "ESS-06512", "La configurazione registrata per l''applicazione {0} è stata rimossa."
    },
    {
      "ESS-06514", "Applicazione {0} già registrata"
    },
    {
      "ESS-06515", "Il nome logico di questa applicazione, {0}, è già usato dalle seguenti applicazioni distribuite (forse in domini diversi): {1}."
    },
    {
      "ESS-06516", "Il nome distribuito di questa applicazione, {0}, è già usato dalle seguenti applicazioni logiche (probabilmente in domini diversi): {1}."
    },
    {
      "ESS-06517", "Il nome logico di applicazione {0} è una parola chiave riservata."
    },
    {
      "ESS-06521", "Avvio del dispatcher delle richieste non riuscito."
    },
    {
      "ESS-06522", "Avvio del processore delle richieste non riuscito."
    },
    {
      "ESS-06523", "Avvio del servizio per gli eventi di sistema non riuscito."
    },
    {
      "ESS-06529", "Avvio del servizio per gli eventi di modifica non riuscito."
    },
    {
      "ESS-06524", "Avvio del servizio per gli eventi di applicazione non riuscito."
    },
    {
      "ESS-06525", "Avvio del monitoraggio degli heartbeat non riuscito."
    },
    {
      "ESS-06526", "Aggiornamento delle informazioni sulla configurazione non riuscito."
    },
    {
      "ESS-06527", "Avvio del controllo differito non riuscito."
    },
    {
      "ESS-06528", "Avvio del thread operativo dell'unità di lavoro non riuscito."
    },
    // ---------------------------------------------------------------   
    // 06530 to 06539 Dispatcher and Processor Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06530", "Impossibile avviare il dispatcher mentre è in stato {0}."
    },
    {
      "ESS-06531", "Impossibile arrestare il dispatcher mentre è in stato {0}."
    },
    {
      "ESS-06532", "Impossibile avviare il processore mentre è in stato {0}."
    },
    {
      "ESS-06533", "Impossibile arrestare il processore mentre è in stato {0}."
    },
    // ---------------------------------------------------------------   
    // 06538 to 06549 Application Dispatcher Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06538", "Non sono disponibili endpoint per {0}."
    },
    {
      "ESS-06539", "Impossibile creare l''endpoint per {0}."
    },
    {
      "ESS-06543", "Disattivazione dell''endpoint per l''applicazione {0} non riuscita."
    },
    {
      "ESS-06540", "Recupero dell''endpoint non riuscito per eseguire il dispatcher dell''applicazione {0}."
    },
    {
      "ESS-06541", "Errore durante la consegna dell''applicazione {0}."
    },
    {
      "ESS-06542", "Errore durante il recupero delle applicazioni da spedire. "
    },
    // ---------------------------------------------------------------   
    // 06551 to 06556 Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06551", "Elaborazione del trigger per l''evento {0} non riuscita."
    },
    {
      "ESS-06552", "Elaborazione del trigger per l''evento {0} della richiesta {1} non riuscita."
    },
    {
      "ESS-06553", "Elaborazione del ciclo di vita per l''evento {0} della richiesta {1} non riuscita."
    },
    // ---------------------------------------------------------------   
    // 06557 to 06569 Application Heartbeat and Event Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06557", "Avvio del thread operativo degli heartbeat {0} non riuscito."
    },
    {
      "ESS-06558", "Recupero dell''endpoint non riuscito per eseguire un heartbeat dell''applicazione {0}."
    },
    {
      "ESS-06559", "Errore durante il monitoraggio heartbeat per l''applicazione {0}."
    },
    {
      "ESS-06560", "È stato rilevato un errore dal thread operativo degli eventi. "
    },
    // ---------------------------------------------------------------   
    // 06570 to 06599 WorkAssignment Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06570", "Recupero dei metadati per l''assegnazione lavoro {0} non riuscito."
    },
    {
      "ESS-06573", "Avvio dell''assegnazione lavoro {0} non riuscito."
    },
    {
      "ESS-06574", "Avvio del thread di inattività per l''assegnazione lavoro {0} non riuscito."
    },
    {
      "ESS-06588", "Associazione dell''assegnazione lavoro interno ESS non riuscita. {0}."
    },
    {
      "ESS-06575", "Assegnazione lavoro inattivo saltata {0}."
    },
    {
      "ESS-06576", "Associazione assegnazione lavoro predefinito."
    },
    {
      "ESS-06589", "Associazione dell''assegnazione lavoro interno ESS."
    },
    {
      "ESS-06577", "Turno di lavoro inattivo {0} per assegnazione lavoro {1} saltato."
    },
    {
      "ESS-06578", "Assegnazione lavoro avviata {0}."
    },
    {
      "ESS-06579", "Assegnazione lavoro arrestata {0}."
    },
    {
      "ESS-06584", "Ricaricamento dei metadati per l''assegnazione lavoro {0}."
    },
    {
      "ESS-06580", "Assegnazione lavoro non valida saltata {0}."
    },
    {
      "ESS-06581", "Associazione assegnazione lavoro non valida saltata {0}."
    },
    {
      "ESS-06582", "Assegnazione lavoro completato saltata {0}."
    },
    {
      "ESS-06583", "Impossibile eliminare l''assegnazione lavoro associato {0}."
    },
    {
      "ESS-06587", "Aggiornamento non valido di un''assegnazione lavoro associata {0}."
    },
    {
      "ESS-06585", "Impossibile associare l''assegnazione lavoro {0} a causa di un turno di lavoro {1} non valido."
    },
    {
      "ESS-06586", "L''assegnazione lavoro deve includere almeno un turno di lavoro da associare, {0}."
    },
    {
      "ESS-06645", "Specializzazione con formato errato e non valida per l''assegnazione lavoro {0}. {1}"
    },
    {
      "ESS-06646", "L''associazione esclusiva richiede una specializzazione non vuota per l''assegnazione lavoro {0}."
    },
    {
      "ESS-06647", "La modalità esclusiva non è consentita per l''associazione di ambito {1}, assegnazione lavoro {0}."
    },
    {
      "ESS-06571", "Recupero dei metadati sui turni di lavoro ({0}) per l''assegnazione lavoro {1} non riuscito."
    },
    {
      "ESS-06572", "Recupero dei metadati sulla pianificazione ({0}) per l''assegnazione lavoro {1} non riuscito."
    },
    {
      "ESS-06590", "Errore rilevato dal thread operativo per l''assegnazione lavoro {0}. "
    },
    {
      "ESS-06592", "Errore durante l''elaborazione della richiesta {0} per l''applicazione {1}."
    },
    {
      "ESS-06593", "La proprietà obbligatoria {0} non è presente nel messaggio ricevuto per l''assegnazione lavoro {1}."
    },
    {
      "ESS-06594", "Pianificazione di altri lavori per l''assegnazione lavoro {0} non riuscita. {1}"
    },
    {
      "ESS-06595", "Aggiornamento della cronologia di richieste per la richiesta {0} non riuscito."
    },
    {
      "ESS-06640", "È stato rilevato un errore dal thread operativo."
    },
    {
      "ESS-06641", "Pianificazione di altri lavori non riuscita. {0}"
    },
    {
      "ESS-06610", "Elaborazione della richiesta {0} in fase {1} non riuscita."
    },
    {
      "ESS-06617", "Estrazione delle informazioni sull''evento per il nome di evento {0} non riuscita. "
    },
    {
      "ESS-06618", "Errore durante la consegna dell''evento {0} per la richiesta {1} ai listener di richiesta. "
    },
    {
      "ESS-06619", "Errore durante l''elaborazione del trigger per l''evento {0} con applicazione {1}. "
    },
    {
      "ESS-06620", "Recupero dell''endpoint per l''applicazione {0} non riuscito."
    },
    {
      "ESS-06621", "Errore durante il richiamo dell''endpoint per l''applicazione {0}."
    },
    {
      "ESS-06622", "Errore durante il richiamo dell''endpoint per l''applicazione {0}, metodo {1}."
    },
    {
      "ESS-06630", "Errore durante l'avvio del lavoro di Work Manager."
    },
    {
      "ESS-06631", "Impossibile allocare il thread. A questo pool è stato allocato il numero massimo di thread: {0}"
    },
    {
      "ESS-06632", "Impossibile allocare il thread. A questo pool è stato allocato il numero massimo di thread del client: {0}"
    },
    // ---------------------------------------------------------------   
    // 06700 to 06799 RequestListener Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06700", "Reinserimento con check-in del lavoro di evento {0} per l''evento {1}, richiesta {2} non riuscito. "
    },
    {
      "ESS-06701", "Pubblicazione dell''evento del listener delle richieste non riuscita durante l''elaborazione del lavoro {0}. Evento {1}, richiesta {2}. "
    },
    {
      "ESS-06710", "Impossibile spedire l''evento {0} per la richiesta {1} al listener degli eventi."
    },
    {
      "ESS-06711", "Errore durante il richiamo del listener degli eventi per la richiesta {0}. Nome evento {1}, richiesta di evento {2}."
    },
    {
      "ESS-06712", "Azione del listener degli eventi per l''evento {0}, richiesta {1}. Stato [{2}], messaggio [{3}]."
    },
    {
      "ESS-06713", "È stato raggiunto il limite di consegna per l''evento {0}, richiesta {1}. Non verranno eseguiti altri tentativi di consegna."
    },
    {
      "ESS-06714", "Autenticazione dell''utente {0} non riuscita. L''evento di consegna {1} per la richiesta {2} contiene una chiamata senza privilegi. Errore: [{3}]"
    },
    // ---------------------------------------------------------------   
    // 06800 to 06899 Dispatcher Action Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-06800", "Errore da parte del dispatcher delle richieste nella gestione dell''evento {0} per la richiesta {1}."
    },
    {
      "ESS-06802", "La richiesta {0} si trova nello stato {1}. L''elaborazione verrà saltata."
    },
    {
      "ESS-06803", "La richiesta {0} si trova nello stato {1}. L''elaborazione verrà saltata e la richiesta verrà eliminata dalla coda di attesa."
    },
    {
      "ESS-06804", "La richiesta {0} è scaduta. L''elaborazione verrà saltata e la richiesta verrà eliminata dalla coda di attesa."
    },
    {
      "ESS-06805", "La richiesta {0} si trova nello stato non valido {1} ({2}). L''elaborazione verrà saltata e la richiesta verrà eliminata dalla coda di attesa."
    },
    {
      "ESS-06806", "Richiesta {0} non trovata nell''area di memorizzazione di runtime. L''elaborazione verrà saltata e la richiesta verrà eliminata dalla coda di attesa."
    },
    {
      "ESS-06807", "Si è verificato un errore durante la consegna delle richieste. "
    },
    {
      "ESS-06816", "Errore durante l''elaborazione della richiesta {0} da parte del dispatcher delle richieste. "
    },
    {
      "ESS-06817", "Non esiste alcuna richiesta secondaria per la richiesta in pausa {0}. L''esecuzione della richiesta verrà ripresa."
    },
    {
      "ESS-06820", "Recupero della pianificazione per la richiesta {1} non riuscito. "
    },
    {
      "ESS-06821", "Aggiornamento delle informazioni sull''errore per la richiesta {0} non riuscito. {1}"
    },
    {
      "ESS-06830", "Si è verificato un errore durante l''elaborazione del lavoro postesecuzione per la richiesta {0}. ID lavoro: {1}."
    },
    {
      "ESS-06831", "Impossibile elaborare il lavoro postesecuzione per la richiesta {0}. Lo stato è {1} e la fase di elaborazione è {2}. ID lavoro: {3}."
    },
    // ---------------------------------------------------------------   
    // 07000 to 07099 RequestProcessor Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-07000", "Errore da parte del processore delle richieste nella gestione dell''evento {0} per la richiesta {1}."
    },
    {
      "ESS-07001", "Errore durante l''elaborazione della richiesta {0}."
    },
    {
      "ESS-07019", "Errore durante l''elaborazione della richiesta {0}. {1}"
    },
    {
      "ESS-07002", "Recupero del wrapper eseguibile di sistema per la richiesta {0} non riuscito."
    },
    {
      "ESS-07003", "Avvertenza di esecuzione per la richiesta {0}. Motivo: {1}"
    },
    {
      "ESS-07004", "Errore di esecuzione per la richiesta {0}. Motivo: {1}"
    },
    {
      "ESS-07005", "Esecuzione annullata per la richiesta {0}. Motivo: {1}"
    },
    {
      "ESS-07006", "Annullamento della richiesta {0} non riuscito."
    },
    {
      "ESS-07012", "Azione non valida ({0}) restituita dal callout di preelaborazione per la richiesta {1}. Lo stato verrà impostato su {2}."
    },
    {
      "ESS-07013", "Azione non valida ({0}) restituita dal callout di postelaborazione per la richiesta {1}. Lo stato verrà impostato su {2}."
    },
    {
      "ESS-07014", "L''elaborazione della richiesta {0} verrà ritardata di {1} minuti."
    },
    {
      "ESS-07015", "Si è verificato un errore durante il cleanup del job di database per la richiesta {0}."
    },
    {
      "ESS-07016", "Elaborazione dell''evento di aggiornamento per la richiesta {0} non riuscita."
    },
    {
      "ESS-07017", "Impossibile elaborare l''evento di aggiornamento per la richiesta {0} nello stato {1}."
    },
    {
      "ESS-07020", "Recupero dell''endpoint per l''applicazione {0} non riuscito."
    },
    {
      "ESS-07021", "Azione di unità di lavoro non valida per la richiesta {0}, unità di lavoro {1}, azione {2}."
    },
    {
      "ESS-07060", "Azione di unità di lavoro {0} non valida per l''unità di lavoro {1}."
    },
    {
      "ESS-07022", "Azione di endpoint non valida per la richiesta {0}, fase {1}, azione {2}."
    },
    {
      "ESS-07018", "Impossibile elaborare l''evento di aggiornamento per la richiesta {0} nello stato {1}."
    },
    {
      "ESS-07023", "Errore durante l''elaborazione delle richieste in timeout. {0}."
    },
    {
      "ESS-07061", "Si è verificato un errore durante l''avvio dell''elaborazione di un''unità di lavoro di aggiornamento per la richiesta {0}. Lo stato asincrono in entrata è {1}. Messaggio di errore: [{2}] {3}."
    },
    {
      "ESS-07024", "Evento di aggiornamento per la richiesta {0} rifiutato. {1}. Stato del risultato = {2}. Messaggio del risultato = {3}. Corpo del messaggio = {4}."
    },
    {
      "ESS-07025", "Allocazione di un thread operativo asincrono per la richiesta {0} non riuscito. ({1}, {2}). ExecutionType = {3}."
    },
    {
      "ESS-07026", "Rilascio di un thread operativo asincrono per la richiesta {0} non riuscito. ({1}, {2}). ExecutionType = {3}."
    },
    {
      "ESS-07029", "Configurazione throttle asincrono inesistente per Workshift = {0}."
    },
    {
      "ESS-07027", "Arresto della richiesta {0} non riuscito."
    },
    {
      "ESS-07028", "Errore durante il richiamo o l''esecuzione dell''endpoint dell''applicazione per la richiesta {0}. Controllare lo stato dell''applicazione logica {1}."
    },
    {
      "ESS-07030", "Recupero dell''unità di lavoro di aggiornamento {0} per la richiesta {1} che potrebbe essere in esecuzione. Possibilità di riesecuzione della consegna."
    },
    {
      "ESS-07032", "Il tentativo di esecuzione unità di lavoro, {0}, non corrisponde al tentativo di esecuzione richiesta, {1}, per la richiesta {2}."
    },
    {
      "ESS-07033", "La logica del job ha indicato un errore di sistema durante l''esecuzione di un job Java asincrono per la richiesta {0}. Errore job: {1}."
    },
    {
      "ESS-07034", "La logica del job ha indicato un errore business durante l''esecuzione di un job Java asincrono per la richiesta {0}. Errore job: {1}."
    },
    {
      "ESS-07035", "La logica del job ha indicato un''avvertenza durante l''esecuzione di un job Java asincrono per la richiesta {0}. Avvertenza job: {1}."
    },
    {
      "ESS-07036", "Si è verificato un errore di sistema irreversibile durante l''elaborazione della richiesta {0}. Controllare i file di log. (Fase di elaborazione = {1})."
    },
    {
      "ESS-07037", "Errore durante le sostituzioni per la richiesta {0}"
    },
    {
      "ESS-07038", "Inizializzazione delle estensioni di contesto del job non riuscita per la richiesta {0} alla fase {1}"
    },
    {
      "ESS-07039", "Cleanup del contesto del job non riuscito per la richiesta {0} alla fase {1}"
    },
    {
      "ESS-07041", "Recupero dell''ambiente alternativo non riuscito per l''applicazione {0}"
    },
    {
      "ESS-07040", "Interruzione del contesto del job non riuscita per la richiesta {0}"
    },
    {
      "ESS-07042", "Classe {0} prevista non disponibile per la modalità di richiesta {1}"
    },
    {
      "ESS-07043", "Directory dei file richieste piattaforma non ottenuta per la richiesta {0}"
    },
    {
      "ESS-07044", "Creazione di un''istanza della richiesta di job EJB {0} non riuscita"
    },
    {
      "ESS-07045", "Esecuzione della richiesta di job EJB {0} non riuscita. Causa: {1}"
    },
    {
      "ESS-07046", "Annullamento della richiesta di job EJB {0} non riuscito"
    },
    {
      "ESS-07047", "Parametro dei metadati {0} non specificato nella definizione del job per la richiesta {1}."
    },
    {
      "ESS-07048", "Errore di recupero delle credenziali per la chiave CSF {0} durante l''elaborazione della richiesta {1}."
    },
    {
      "ESS-07049", "Errore di recupero della configurazione ESS per l''applicazione {0} durante l''elaborazione della richiesta {1}."
    },
    {
      "ESS-07050", "Aggiornamento delle incompatibilità di runtime per la richiesta {0}."
    },
    // ---------------------------------------------------------------   
    // SpawnAgent  - 072xx 
    // ---------------------------------------------------------------  
    {
      "ESS-07200", "Specificata directory di lavoro non valida per la richiesta di job generata dinamicamente {0}: {1} non esiste."
    },
    {
      "ESS-07201", "Errore durante l''avvio di spawnAgent per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07202", "Errore durante l''apertura del flusso di output su spawnAgent per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07203", "spawnAgent terminato all''avvio per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07204", "spawnAgent non è in grado di generare dinamicamente il processo per la richiesta di job generata dinamicamente {0} con la riga di comando: {1}. Causa: {2}."
    },
    {
      "ESS-07205", "spawnAgent terminato prima del completamento del processo generato dinamicamente per la richiesta di job generata dinamicamente {0} con la riga di comando: {1}."
    },
    {
      "ESS-07206", "Errore durante l''attesa di completamento della richiesta di job generata dinamicamente {0} con la riga di comando: {1}."
    },
    {
      "ESS-07207", "Codice di uscita non valido restituito dal processo generato dinamicamente per la richiesta di job generata dinamicamente {0} con la riga di comando: {1}."
    },
    {
      "ESS-07208", "Errore durante il cleanup successivo al completamento per la richiesta di job generata dinamicamente {0} con la riga di comando: {1}."
    },
    {
      "ESS-07209", "Errore durante il recupero di DomainConfigDirectory mediante l'interfaccia API ServerPlatformSupportFactory JRF."
    },
    {
      "ESS-07210", "Errore durante la registrazione dell''hook di chiusura per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07211", "Errore durante l''annullamento della registrazione dell''hook di chiusura per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07212", "Errore durante l''aggiornamento dell''ID processo per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07213", "Uso di SpawnAgent Perl {1} con Interpreter Perl in {2} per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07214", "Errore durante l''individuazione dello script spawnAgent Perl per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07215", "Errore durante l''individuazione dell''Interpreter Perl per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07216", "Uso di SpawnAgent Java da {1} per la richiesta di job generata dinamicamente {0}."
    },
    {
      "ESS-07217", "Errore durante il recupero della configurazione di SpawnAgent."
    },
    {
      "ESS-07218", "Impossibile individuare l'Interpreter Perl dalla posizione del livello Web di FusionApps."
    },
    //-------------------------------------------------------------------------
    // Web-Service WebServiceJob specific errors - prefix 073xx
    //-------------------------------------------------------------------------
    {
      "ESS-07300", "WebServiceJobDefinition non valido per la richiesta {0}; valore della proprietà {1} non valido."
    },
    {
      "ESS-07301", "INVOKE_MESSAGE del servizio Web successivo alla sostituzione per la richiesta {0}:\n{1}"
    },
    {
      "ESS-07302", "Errore di sostituzione di INVOKE_MESSAGE del servizio Web per la richiesta {0}."
    },
    {
      "ESS-07303", "Errore di sostituzione dell''URL WSDL del servizio Web per la richiesta {0}."
    },
    {
      "ESS-07304", "Errore di recupero dell''URL WSDL del servizio Web per la richiesta {0}."
    },
    {
      "ESS-07305", "URL endpoint del servizio Web non valido per la richiesta {0} nel WSDL recuperato da {1}."
    },
    {
      "ESS-07306", "Proprietà WS_SECURITY_OPTION non specificata OPPURE proprietà WS_SECURITY_OPTION non valida in JobDefinition WebServiceJob per la richiesta {0}."
    },
    {
      "ESS-07307", "WS_HTTP_BASIC_AUTH_CSF_KEY non configurato in JobDefinition per la richiesta {0}."
    },
    {
      "ESS-07308", "Errore durante il calcolo dell'URL di callback servizio Web per WebServiceJob asincrono."
    },
    {
      "ESS-07309", "URL di callback servizio Web per WebServiceJob asincrono calcolato: {0}."
    },
    {
      "ESS-07310", "Errore durante il richiamo dell''operazione di servizio Web {1} per la richiesta {0}."
    },
    {
      "ESS-07311", "L''operazione di servizio Web {1} per la richiesta {0} restituisce un SOAPFault con FaultCode={2} e FaultString={3}."
    },
    {
      "ESS-07312", "Errore durante il salvataggio del messageID dell''operazione di servizio Web per la richiesta {0}."
    },
    {
      "ESS-07313", "Errore durante il recupero del messageID dell''operazione di servizio Web per la richiesta {0}."
    },
    {
      "ESS-07314", "Impossibile annullare l''operazione di servizio Web per la richiesta {0} poiché le proprietà dell''operazione di annullamento non sono state specificate in WebServiceJobDefinition."
    },
    {
      "ESS-07315", "Impossibile annullare l''operazione di servizio Web per la richiesta {0} poiché il messaggio di annullamento specificato in WebServiceJobDefinition non è valido."
    },
    {
      "ESS-07316", "Errore di sostituzione di WS_CANCEL_MESSAGE del servizio Web per la richiesta {0}."
    },
    {
      "ESS-07317", "Errore durante il richiamo dell''operazione di annullamento di servizio Web {1} per la richiesta {0}."
    },
    {
      "ESS-07318", "L''operazione di annullamento di servizio Web {1} per la richiesta {0} restituisce un SOAPFault con FaultCode={2} e FaultString={3}."
    },
    {
      "ESS-07319", "Errore durante il recupero del payload SOAPResponse del servizio Web per la richiesta {0}."
    },
    {
      "ESS-07320", "Errore durante l''acquisizione della risposta del servizio Web come output di job per la richiesta {0}."
    },
    {
      "ESS-07321", "Output di job del servizio Web per la richiesta {0}:\n{1}."
    },
    {
      "ESS-07322", "Errore durante il recupero delle credenziali da CredentialStore mediante la chiave CSF {0}."
    },
    {
      "ESS-07323", "Nessun URL di base specificato per l''URL relativo {0} = {1} per la richiesta {2}."
    },
    {
      "ESS-07324", "Errore durante il recupero di JobDefinition dell''operazione di servizio Web per la richiesta {0}."
    },
    {
      "ESS-07325", "Errore durante il recupero dell'intestazione di indirizzamento wsa:relatesTo dal messaggio di callback usando ServiceRequestTransport DISI."
    },
    {
      "ESS-07326", "Messaggio di risposta SOAP non valido, errore durante l'elaborazione del messaggio dal servlet di callback WebServiceJob."
    },
    {
      "ESS-07327", "Errore durante l'elaborazione della risposta di callback WebServiceJob in ServiceResponseTransport."
    },
    {
      "ESS-07328", "Errore durante l'elaborazione del messaggio di callback WebServiceJob in ProviderRequest."
    },
    {
      "ESS-07329", "Messaggio di avanzamento WebServiceJob non consentito per la richiesta {0}."
    },
    {
      "ESS-07360", "La ricerca dell'istanza EssPolicyManager ha tentato di passare un PolicyContext NULL."
    },
    {
      "ESS-07361", "La ricerca dell'istanza EssPolicyManager ha tentato di passare un nome applicazione vuoto o NULL."
    },
    //---------------------------------------------------------------------------
    // Policy Errors
    //---------------------------------------------------------------------------
    {
      "ESS-07362", "Errore durante la pubblicazione di WsmPolicyUpdateEvent per l''applicazione {0}."
    },
    {
      "ESS-07332", "Errore durante la registrazione dell''assemblaggio dei criteri {0} con OWSM."
    },
    {
      "ESS-07364", "Errore durante l''annullamento della registrazione dell''assemblaggio dei criteri {0} con OWSM."
    },
    {
      "ESS-07365", "Errore durante la creazione dell''assemblaggio dei criteri per la richiesta {0}."
    },
    {
      "ESS-07366", "Errore durante il recupero dell''assemblaggio dei criteri per la definizione del job {0}."
    },
    {
      "ESS-07367", "Errore durante la convalida della registrazione dell''oggetto del criterio {0} con il punto di accesso del criterio OWSM per la richiesta {1}."
    },
    // ---------------------------------------------------------------   
    // 07500 to 07599 Command Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-07500", "Errore durante l''elaborazione dell''attributo {0}. {1}"
    },
    {
      "ESS-07501", "Errore durante l'avvio del thread operativo dei comandi. "
    },
    {
      "ESS-07502", "Impostazione dello stato della richiesta su VALIDATION_FAILED non riuscita per la richiesta {0}. {1}"
    },
    {
      "ESS-07503", "Conversione del documento non riuscita per il lavoro di comando {0}. Tipo di comando {1}, richiesta {2}."
    },
    {
      "ESS-07505", "Convalida della richiesta {0} non riuscita."
    },
    {
      "ESS-07506", "Check-in del lavoro di comando {0} per il comando {1}, richiesta {2} non riuscito."
    },
    {
      "ESS-07507", "Tipo di comando sconosciuto {0} per il lavoro di comando {1}."
    },
    {
      "ESS-07508", "Errore durante il richiamo dell''endpoint per l''applicazione {0} nel corso dell''elaborazione del comando {1} per la richiesta {2}."
    },
    {
      "ESS-07509", "Esecuzione del comando {0} per la richiesta {1} del lavoro di comando {2} non riuscita."
    },
    {
      "ESS-07510", "Aggiornamento del comando {0} per la richiesta {1} del lavoro di comando {2} non riuscito."
    },
    // ---------------------------------------------------------------   
    // 07540 to 07584 Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-07540", "Completamento della richiesta {0} non riuscito durante il cleanup per il gruppo di esecuzione {1}, gruppo di isolamento {2}."
    },
    {
      "ESS-07541", "Recupero della lista di richieste incomplete non riuscito per il gruppo di esecuzione {0}, gruppo di isolamento {1}."
    },
    {
      "ESS-07542", "Rimozione delle registrazioni non riuscita per il gruppo di esecuzione {0}, gruppo di isolamento {1}."
    },
    {
      "ESS-07543", "Blocco della tabella di eliminazione di recupero non riuscito."
    },
    {
      "ESS-07544", "Inserimento della riga non riuscito per il gruppo di elaborazione {0}, gruppo di isolamento {1}, azione {2}."
    },
    {
      "ESS-07545", "Eliminazione della riga non riuscita per il gruppo di elaborazione {0}, gruppo di isolamento {1}, azione {2}."
    },
    {
      "ESS-07546", "Esecuzione della query sulla riga non riuscita per il gruppo di elaborazione {0}, gruppo di isolamento {1}, azione {2}."
    },
    {
      "ESS-07552", "Inserimento della configurazione per l''applicazione {0} nel gruppo di processi {1} non riuscito."
    },
    {
      "ESS-07553", "Eliminazione della configurazione per l''applicazione {0} nel gruppo di processi {1} non riuscita."
    },
    {
      "ESS-07554", "Aggiornamento della configurazione per l''applicazione {0} nel gruppo di processi {1} non riuscito."
    },
    {
      "ESS-07555", "Esecuzione della query sulla configurazione per l''applicazione {0} nel gruppo di processi {1} non riuscita."
    },
    {
      "ESS-07556", "Individuazione della configurazione per l''applicazione {0} nel gruppo di processi {1} non riuscita."
    },
    {
      "ESS-07557", "Esiste già una configurazione per l''applicazione {0} nel gruppo di processi {1}."
    },
    {
      "ESS-07558", "Conversione di {2} per l''applicazione {0} nel gruppo di processi {1} non riuscita."
    },
    {
      "ESS-07559", "La proprietà {0} definita nell''applicazione di base non può essere modificata."
    },
    {
      "ESS-07560", "La proprietà {0} non può essere modificata."
    },
    {
      "ESS-07561", "{0} è un nome di proprietà ESS riservato."
    },
    {
      "ESS-07562", "La proprietà {0} è tata definita. È necessario utilizzare un''operazione di aggiornamento."
    },
    {
      "ESS-07575", "Errore durante l''inserimento della connessione {0} con valore {1} per il gruppo {2}."
    },
    {
      "ESS-07576", "Errore durante il recupero della connessione {0} dal gruppo {1}."
    },
    {
      "ESS-07577", "Errore durante l'eliminazione di tutte le voci nella tabella delle connessioni."
    },
    {
      "ESS-07581", "Eliminazione delle connessioni per gli URN {0} dal gruppo {1} non riuscita."
    },
    // ---------------------------------------------------------------   
    // 08000 to 08099 Query Filter Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-08000", "Il valore del filtro è nullo."
    },
    {
      "ESS-08001", "Comparatore del filtro secondario non valido."
    },
    {
      "ESS-08002", "Valore non valido passato a ''name'' di RuntimeDataPermission: {0}. Controllare i log del server. "
    },
    {
      "ESS-08003", "Campo di query {0} non supportato nel nome RuntimeDataPermission. Controllare i log del server. "
    },
    // ---------------------------------------------------------------   
    // 09000 to 09099 Translation Messages 
    // ---------------------------------------------------------------  
    {
      "ESS-09000", "Impossibile eseguire il servizio di traduzione con bundle delle risorse {0} per le impostazioni nazionali {1} a causa di un errore in fase di esecuzione."
    },
    {
      "ESS-09001", "Messaggio con la chiave richiesta {0} non trovato nei bundle delle risorse associati."
    },
    {
      "ESS-09002", "{0} non è un''implementazione valida di {1}."
    },
    {
      "ESS-09003", "Creazione di un''istanza per l''implementazione {0} del factory di servizio di traduzione non riuscita."
    },
    {
      "ESS-09004", "Recupero di un'istanza valida del ResourceBundleManager oracle.javatools di base non riuscito. La traduzione dei metadati in fase di progettazione non è supportata."
    },
    {
      "ESS-09005", "Rilevata eccezione MDS durante l'esecuzione delle operazioni MDS."
    },
    {
      "ESS-09400", "Rilevata eccezione del contesto di esecuzione."
    },
    {
      "ESS-09402", "Compilazione espressione ricorrenza non riuscita."
    },
    {
      "ESS-09403", "Il limite lista di pianificazioni deve essere un numero intero non negativo."
    },
    {
      "ESS-09404", "La data di inizio lista di pianificazioni non può essere nulla."
    },
    {
      "ESS-09405", "La data di inizio pianificazione non può essere successiva alla data di fine."
    },
    {
      "ESS-09406", "Eccezione di analisi. È possibile specificare solo un campo di ricorrenza del tipo di giorno."
    },
    {
      "ESS-09407", "Eccezione di analisi. Una ricorrenza per numero di settimana può essere usata solo con una frequenza annuale."
    },
    {
      "ESS-09408", "Eccezione di analisi. Una ricorrenza per numero di settimana non può essere usata con una ricorrenza per mese."
    },
    {
      "ESS-01290", "Valore {0} del nome cluster logico non valido."
    },
    {
      "ESS-01291", "Il nome cluster logico non può contenere il carattere '.'."
    },
    {
      "ESS-03000", "Il nome metadati non può contenere il carattere '/'"
    },
    {
      "ESS-03001", "La data esplicita e la ricorrenza non possono essere entrambe nulle."
    },
    {
      "ESS-03002", "ExclusionDefinition deve contenere almeno una esclusione"
    },
    {
      "ESS-03003", "L''incompatibilità contiene già un''entità per la definizione job: {0}"
    },
    {
      "ESS-03004", "L'incompatibilità definita per una singola entità deve essere a sua volta incompatibile nell'entità."
    },
    {
      "ESS-03005", "Identificativo non specificato per l'entità di incompatibilità."
    },
    {
      "ESS-03006", "Proprietà non specificata per un''entità di incompatibilità {0}"
    },
    {
      "ESS-03007", "{0} è definita come proprietà di sola lettura nella definizione JobType."
    },
    {
      "ESS-03008", "Impossibile convertire i passi in documento XML"
    },
    {
      "ESS-03009", "Convalida del documento Jobset/JobsetSteps rispetto allo schema {0} non riuscita"
    },
    {
      "ESS-03010", "Impossibile convertire i passi XML in oggetti"
    },
    {
      "ESS-03011", "Definire il primo passo per il set di job seriale."
    },
    {
      "ESS-03012", "L''ID del primo passo non specifica un passo definito: {0}"
    },
    {
      "ESS-03013", "ID passo di collegamento non valido per {0}"
    },
    {
      "ESS-03014", "Il set di job non contiene passi."
    },
    {
      "ESS-03015", "Set di job seriale non valido: non sono consentiti loop. Vedere il passo {0}."
    },
    {
      "ESS-03016", "Il passo esiste già: {0}"
    },
    {
      "ESS-03017", "Impossibile definire il nome procedura o CmdLine per una definizione JobType Java"
    },
    {
      "ESS-03018", "Impossibile definire il nome classe o CmdLine per una definizione JobType SQL"
    },
    {
      "ESS-03019", "Impossibile definire il nome classe o il nome procedura per una definizione JobType binaria"
    },
    {
      "ESS-03020", "Le espressioni FREQUENCY e ICAL non possono essere entrambe nulle"
    },
    {
      "ESS-03021", "La data di inizio non può essere successiva alla data di fine"
    },
    {
      "ESS-03022", "Impossibile specificare i campi di ricorrenza WEEK_OF_MONTH senza DAY_OF_WEEK"
    },
    {
      "ESS-03023", "Impossibile specificare MONTH_OF_YEAR per la frequenza MONTHLY. MONTH_OF_YEAR può essere specificato per la frequenza YEARLY."
    },
    {
      "ESS-03024", "Impossibile specificare MONTH_OF_YEAR, WEEK_OF_MONTH o DAY_OF_MONTH per la frequenza WEEKLY."
    },
    {
      "ESS-03025", "È possibile specificare solo il campo TIME_OF_DAY con la frequenza DAILY"
    },
    {
      "ESS-03026", "Impossibile specificare RecurrenceFields con frequenza HOURLY, MINUTELY o SECONDLY."
    },
    {
      "ESS-03027", "RecurrenceFields contengono combinazioni non valide di mese e data."
    },
    {
      "ESS-03028", "RecurrenceSet non può avere più di {0} ricorrenze"
    },
    {
      "ESS-03029", "I filtri di evento devono avere al massimo un operatore"
    },
    {
      "ESS-03030", "{0} e {1} sono gli unici campi supportati per i filtri di evento"
    },
    {
      "ESS-03031", "L'assegnazione lavoro deve specificare almeno un turno di lavoro"
    },
    {
      "ESS-03033", "Valore non valido fornito per le azioni nel parametro"
    },
    {
      "ESS-03034", "Il parametro MetadataPermissionStrings non può essere nullo o vuoto."
    },
    {
      "ESS-03035", "Il parametro Actions non può essere nullo o vuoto."
    },
    {
      "ESS-03036", "Commit delle modifiche e chiusura dell'handle del servizio non riusciti. Rilevata violazione dell'integrità referenziale. Esistono oggetti di riferimento per l'oggetto o gli oggetti da eliminare."
    },
    {
      "ESS-03037", "Opzioni non valide a causa di un''operazione mancante: {0}"
    },
    {
      "ESS-03038", "Opzioni non valide per l''operazione di lettura: {0}"
    },
    {
      "ESS-03039", "Opzioni non valide per l''operazione di scrittura: {0}"
    },
    {
      "ESS-03040", "Opzioni non valide per l''operazione di importazione: {0}"
    },
    {
      "ESS-03041", "Opzioni non valide per il contenuto del log: {0}"
    },
    {
      "ESS-03042", "La definizione è obbligatoria"
    },
    {
      "ESS-03043", "La definizione di incompatibilità {0} nell''area di memorizzazione di runtime è per un tipo di incompatibilità {1}. Il tipo previsto è {2}. "
    },
    {
      "ESS-03044", "La definizione di incompatibilità {0} nell''area di memorizzazione di runtime non contiene un''entità per {1}."
    },
    {
      "ESS-03045", "Il parametro Map non può essere nullo."
    },
    {
      "ESS-03046", "Il parametro Application non può essere nullo."
    },
    {
      "ESS-03047", "L'enumerazione PropertyType non può essere nulla."
    },
    {
      "ESS-03048", "Il parametro PropertyName non può essere nullo."
    },
    {
      "ESS-03049", "Il parametro PropertyValue non può essere nullo."
    },
    {
      "ESS-03050", "La definizione di Trigger non può essere nulla."
    },
    {
      "ESS-03051", "Nessuna specializzazione nelle associazioni configurate per {0}"
    },
    {
      "ESS-03052", "{0} non è associato in questa istanza"
    },
    {
      "ESS-03053", "I parametri di richiesta non possono essere nulli."
    },
    {
      "ESS-03054", "Valore non valido fornito per le azioni nel parametro."
    },
    {
      "ESS-03055", "Modalità di associazione non valida: name={0},exclusiveMode={1}"
    },
    {
      "ESS-03056", "I parametri di filtro con tipo di dati DATETIME non sono supportati"
    },
    {
      "ESS-03057", "EventName non può essere nullo"
    },
    {
      "ESS-03058", "Il valore di deltaStart o deltaEnd non può essere negativo"
    },
    {
      "ESS-03059", "Datatype non supportato per un valore di parametro: {0}"
    },
    {
      "ESS-03060", "Conversione del valore di parametro in tipo di dati non riuscita: {0}"
    },
    {
      "ESS-03061", "Il valore del parametro {0} contiene il tipo di dati {1} invece del tipo di dati previsto {2}"
    },
    {
      "ESS-03062", "Il passo deve essere JobDefinition o JobSet"
    },
    {
      "ESS-03063", "Tipo di dati sconosciuto per il parametro {0}"
    },
    {
      "ESS-03064", "Operazione non supportata per il parametro di ambito {0}"
    },
    {
      "ESS-03065", "RecurrenceSet deve contenere almeno una ricorrenza"
    },
    {
      "ESS-03066", "Impossibile eliminare il turno di lavoro {0} a cui fa riferimento un''assegnazione lavoro."
    },
    {
      "ESS-03067", "Impossibile eliminare la pianificazione {0} a cui fa riferimento un turno di lavoro."
    } };
   // END TRANSLATION
}
