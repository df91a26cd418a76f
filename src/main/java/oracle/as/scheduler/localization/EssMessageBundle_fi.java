package oracle.as.scheduler.localization;

import java.util.ListResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Finnish texts for the ESS message ids, selected by ResourceBundle.getBundle through the "_fi"
 * suffix on the bundle's base name. A request for the locale fi, or a regional variant such as
 * fi_FI, resolves to this class, and keys not found here continue along the standard parent chain
 * toward the base bundle. The keys are the message ids themselves rather than descriptive names,
 * so renaming a key breaks every lookup of that id. Adding an id means adding a row with the same
 * key and the same argument indices as in the other locales' tables.
 */
public class EssMessageBundle_fi extends ListResourceBundle implements MessageIdKeyResourceBundle 
{

  /**
   * Called by ListResourceBundle when it builds its lookup map, which happens once per bundle
   * instance before the first key lookup or key listing. It is not called again afterwards, so
   * changing the array after that point does not affect an instance that has already loaded.
   */
  public Object[][] getContents() 
  {
    // Returns the shared static array itself, not a copy. Every instance of this class, and any
    // other code in the package that reads s_contents, sees the same rows. Writing into the
    // returned array, or into one of its rows, would therefore change the text that any bundle
    // instance created later loads for that key.
    return s_contents;
  }

  static final Object[][] s_contents = new Object[][] 
  {
      // internal error, inserts: reason
      {"ESS-00001", "Sisäinen virhe. {0}"}, 
      // constraint violation (name - resource instance name, value - the corresponding value), inserts: name, value
      {"ESS-00002", "Rajoitusvirhe omaisuuden {0} arvossa {1}."}, 
      // no such resource (typically a MBean), inserts: resource name, reason
      {"ESS-00003", "Resurssia ei löydy {0}. {1}"}, 
      // invalid string format, should be formatted as: yyyy-MM-dd'T'HH:mm:ss, inserts: the invalid string, reason
      {"ESS-00004", "Virheellinen aikaleiman muoto: {0}. {1}"}, 
      // parameter data type not supported, inserts: java data type
      {"ESS-00005", "SQL-sidostoimintoa ei tueta parametritietotyypille: {0}"},
      // No configuration found for the component
      {"ESS-00006", "Yrityksen ajoitusohjelman kokoonpanoa ei ole alustettu."},
      // Not a cluster operation, try the operation on the specified group
      {"ESS-00007", "Ryhmälle tarkoitettu toiminto, {0}. Määritetty ryhmä on {1}. "},
      /**
       * METADATA SERVICE
       */
      // deployment plan of the application not found, inserts: application name
      {"ESS-00100", "Sovelluksen {0} asennussuunnitelmaa ei löydy."},
      // cannot create global data source
      {"ESS-00101", "Globaalia tietolähdettä {0} ei voi luoda."},
      // depending component is not activated
      {"ESS-00102", "Riippuvaista komponenttia {0} ei ole otettu käyttöön."},
      // Get ESS application from metadata service failed
      {"ESS-00103", "Virhe sovelluksen {0} haussa."},
      // MDS object not found
      {"ESS-00104", "Arkiston {1} objektia {0} ei löydy."},

      /**
       * PROPERTIES
       */
      // improper type
      {"ESS-00120", "Virheellinen jakajaprosessin kyselyvälin arvo."},
      // min value greater than max value
      {"ESS-00121", "Jakelijakyselyn aikavälin vähimmäisarvo ei saa olla suurempi kuin enimmäisarvo."},
      // illegal number
      {"ESS-00122", "Virheellinen käsittelyohjelman säikeiden arvo."},
      // illegal dormancy threshold
      {"ESS-00123", "Virheellinen käsittelyohjelman nälkiintymiskynnys."},
      // Metadata validation of the job failed
      {"ESS-00124", "Työtehtävän {0} metatietojen tarkistus epäonnistui."},

      /******************************************************************
       * Name range from ESS-00300 - ESS-00399
       //insert1 {0} = Invalid Value
       //insert2 {1} = Parameter Name
       *****************************************************************/
      // Invalid value for an argument
      {"ESS-00300", "Virheellinen arvo ({0}) argumentille {1}."},
      // Unsupported TopoNode type
      {"ESS-00301", "Topologiasolmutyyppiä {0} ei tueta tälle toiminnolle."},
      {"ESS-00310", "Työtehtävä {0} on jo olemassa."},
      {"ESS-00311", "Työtehtävää {0} ei ole olemassa."},
      {"ESS-00312", "Ryhmää {0} ei ole."},
      {"ESS-00313", "Kokoonpanoasiakirjan luku epäonnistui."},
      {"ESS-00314", "Kokoonpanoasiakirjan kirjoittaminen epäonnistui."},
      {"ESS-00315", "Virheellinen odotusjonokyselyn aikaväli; vähimmäisaika ({0}) > enimmäisaika ({1})."},
      {"ESS-00316", "Virheellinen odotusjonokyselyn vähimmäisaikaväli ({0})."},
      {"ESS-00317", "Virheellinen odotusjonokyselyn enimmäisaikaväli ({0})."},
      {"ESS-00318", "Virheellinen raja-arvo ({0}) matalaprioriteettisten töiden käsittelyyn."},
      {"ESS-00319", "Virheellinen arvo ({0}) säikeille olla käytettävissä pyyntökäsittelyyn."},
      {"ESS-05492", "Virheellinen requestExecutionContext-merkkijono: {0}."},
      {"ESS-05493", "Virheellinen pyyntötunnuksen käsittely: {0}."},
 
      // Missing information to execute the command
      {"ESS-00400", "Tiedot eivät riitä komennon suoritukseen."},
      //Exception occurred when attempting to perform an operation
      {"ESS-00401", "Virhe yritettäessä suorittaa toimintoa \"{0}\". {1}"},
      // Invalid job state.
      {"ESS-00402", "Virheellinen työtehtävän tila ({0})."},
      // WorkDefinition is required.
      {"ESS-00403", "Työtehtävä vaaditaan."},
      {"ESS-00404", "Virheellinen topoNode {0}."},
      {"ESS-00405", "Kokoonpano-MBean-komponenttia {0} ei ole ESSAPP-rekisteröity."},

      /**
       * RUNTIME SERVICE
       */
      // Unable to open a runtime service
      {"ESS-01000", "Ajonaikaisen palvelun avaaminen epäonnistui. {0}"},
      // The service execution initialization failed because of error
      {"ESS-01073", "Ajonaikaisen palvelun avaus epäonnistui: {0}. {1}"},
      // Unable to open a runtime service due to exhausted resource
      {"ESS-01074", "Ajonaikaisen palvelun avaus epäonnistui resurssivirheen takia. {0}"}, 
      // Unable to close a runtime service handle
      {"ESS-01001", "Ajonaikaisen palvelun kahvan sulkeminen epäonnistui. {0}"},
      // Illegal attempt to accept a request if its current state is not PENDING_VALIDATION
      {"ESS-01002", "Virheellinen yritys tarkistaa pyyntö {0}, kun nykyinen tila, {1}, ei ole PENDING_VALIDATION."},
      // Attempt to accept a request which needs no accept action
      {"ESS-01003", "Virheellinen tarkistamattoman pyynnön {0} toiminto."},
      // Illegal attempt to mark a request not accepted (validation failed) if its current state is not PENDING_VALIDATION
      {"ESS-01004", "Virheellinen yritys asettaa pyynnön, {0}, tilaksi VALIDATION_FAILED, kun nykyinen tila, {1}, ei ole PENDING_VALIDATION."},
      // Request parameter not found.
      {"ESS-01005", "Pyynnön {1} parametria {0} ei ole. "},
      // The service handle is marked for canceling only.
      {"ESS-01006", "RuntimeServiceHandle on merkitty vain peruutettavaksi."},
      // The service handle is not valid.
      {"ESS-01007", "RuntimeServiceHandle on tyhjä."},
      // Invalid data type on a request parameter.
      {"ESS-01008", "Parametrin {0} arvon tietotyyppi on virheellinen: {1}."},
      // Invalid arguments on a request parameter.
      {"ESS-01009", "Parametrin {0} arvo on virheellinen."},
      // Invalid no-value on a request parameter.
      {"ESS-01010", "Parametrin {0} arvo ei saa olla tyhjä."},
      // Mandatory parameter is not set.
      {"ESS-01011", "Parametri {0} on pakollinen, mutta sitä ei ole määritetty."},
      // Request not found.
      {"ESS-01012", "Pyyntöä {0} ei löydy."},
      // Unable to lock request.
      {"ESS-01013", "Pyynnön {0} lukitus epäonnistui. Pyyntöä ei löydy."},
      // Process phase is not valid
      {"ESS-05013", "Pyyntö {0}. Prosessin vaihe {1} ei ole sallituissa vaiheissa {2}."},
      // Unable to lock request.
      {"ESS-01014", "Virhe yritettäessä lukita pyyntöä {0}."},
      // Unable to create request Id.
      {"ESS-01015", "Pyyntötunnisteen luonti epäonnistui."},
      // Unable to create request handle.
      {"ESS-01016", "Pyyntökahvan luonti epäonnistui."},
      // Unable to get request data.
      {"ESS-01017", "Virhe pyynnön {0} tietojen käytössä."},
      // Unable to handle getCompletionStatus call as another call with message id {0} is waiting for a response.
      {"ESS-01094", "Virhe getCompletionStatus-kutsun käsittelyssä, koska toinen getCompletionStatus-kutsu, jonka sanomatunnus on {0}, odottaa vastausta."},
      // Unable to update request data.
      {"ESS-01018", "Virhe pyynnön {0} tietojen päivityksessä."},
      // The request is not in the expected state
      {"ESS-01019", "Pyyntö {0} ei ole tilassa {1}. Nykyinen tila on {2}."},
      // Unable to create dms contexts for new request
      {"ESS-01021", "DMS-kontekstin luonti uudelle pyynnölle epäonnistui. "},
      // Unable to get summary information
      {"ESS-01022", "Virhe yhteenvedon tietojen haussa. {0}"},
      // Request parameter is readonly
      {"ESS-01023", "Pyynnön {1} parametri {0} on vain luku -muotoinen. "},
      // The access to the given handle is denied for this request
      {"ESS-01024", "Tämä toiminto on kielletty tämän pyynnön yhteydessä. {0}"},
      // The request does not have a schedule
      {"ESS-01025", "Pyynnöllä ei ole aikataulua. {0}"},
      // The request schedule cannot be changed when the request is in the given states.
      {"ESS-01026", "Pyynnön {0} ajoitusta ei voi muuttaa, kun pyyntö on tilassa {1}"},
      // The request schedule cannot be changed for retries.
      {"ESS-01071", "Pyynnön {0} ajoitusta ei voi muuttaa uudelleenyritystä varten"},
      // The start or end time cannot be changed for a request of the given type.
      {"ESS-01070", "Tyypin {0} pyynnön aloitus- tai lopetusajankohtaa ei voi muuttaa"},
      // Unable to convert a string to the schedule
      {"ESS-01027", "Merkkijonon aikataulun muuntaminen epäonnistui"},
      // Start or check request failed
      {"ESS-01028", "Käynnistys- tai tarkistuspyyntö epäonnistui. {0}"},
      // Submit child request failed
      {"ESS-01029", "Alemman tason pyynnön luominen ylemmän tason pyynnölle {0} epäonnistui. "},
      // Submit JobSet step request failed
      {"ESS-01030", "JobSet-vaiheen pyynnön luonti ylemmän tason pyynnölle {0}, vaihe {1}, epäonnistui. "},
      // No matching application found.
      {"ESS-01031", "Sovellusta {0} ei löydy. "},
      // Multiple matching applications found.
      {"ESS-01032", "Sovellus {0} löytyi useammasta kuin yhdestä prosessiryhmästä. "},
      // Application not found in the given process group.
      {"ESS-01033", "Sovellusta {0} ei löydy prosessiryhmästä {1}. "},
      // Set logical overriding application failed.
      {"ESS-01034", "Käyttöönotetun sovellusnimen määrittäminen loogiselle sovellukselle {0} epäonnistui. "},
      // Set logical application name failed.
      {"ESS-01035", "Loogisen sovellusnimen määrittäminen uudelle pyynnölle epäonnistui. "},
      // ESS core application not found for the logical application name.
      {"ESS-01095", "ess-pääkonesovellusta, jonka looginen sovellusnimi on {0}, ei löydy."},
      // Set processor failed.
      {"ESS-01036", "Prosessiryhmän määrittäminen uudelle pyynnölle epäonnistui. "},
      // Work definition is required for non ad hoc request submission.
      {"ESS-01037", "Muiden kuin ad hoc -pyyntöjen lähetykselle vaaditaan työn määritelmä."},
      // Read only constraint violation on the given request parameter.
      {"ESS-01038", "Vain luku -säännön rikkomus pyyntöparametrissa {0}."},
      // The given parameter is not allowed to be set in submitting a request.
      {"ESS-01039", "Parametri {0} ei ole sallittu pyynnön lähetysparametri."},
      // Imported parameter is not allowed.
      {"ESS-01040", "Virheellinen parametri {0}. Tutkittuja parametreja tuetaan vain JobSetissä."},
      // Imported parameter is not allowed in the given JobSet step.
      {"ESS-01041", "Parametriä {0} ei voi käyttää tutkittuna pyynnön parametrinä JobSet-vaiheessa {1}."},
      // Metadata type not supported as an Exported Sub-request
      {"ESS-01042", "Metatietotyyppiä {0} ei tueta alipyyntönä. Vain JobDefinition on tuettu muoto. "},
      // Get xml for a adhoc schedule failed.
      {"ESS-01043", "XML:n haku ad hoc -aikataululle epäonnistui. "},
      // Get xml for a adhoc recurrence failed.
      {"ESS-01044", "XML:n haku ad hoc -herättimelle epäonnistui. "},
      // Validation of recurrence expression against the period failed.
      {"ESS-01045", "Herätinlausekkeen tarkistus kaavan perusteella epäonnistui. "},
      // Start time cannot be after the end time.
      {"ESS-01046", "Alkamisaika ei voi olla päättymisajan jälkeen. "},
      // Ad hoc schedule has times in the future.
      {"ESS-01179", "Ad hoc -aikataulussa on aikoja, jotka ovat nykyhetken jälkeen. "},
      // End time must be after the current time
      {"ESS-01047", "Päättymisajan on oltava tämänhetkisen ajan jälkeen. "},
      // Request cannot be executed as the schedule is expired
      {"ESS-01048", "Aikataulu on vanhentunut eikä sen suoritus ole mahdollista."},
      // Request cannot execute before the min/commence date
      {"ESS-01049", "Suoritus ei ole mahdollista ennen annettua päättymispäivää."},
      // One or more requests are running for the definition.
      {"ESS-01050", "Yksi tai useampi pyyntö on käynnissä määritykselle {0}"},
      // The target is not compatible with the parent request because of an incompatible definition.
      {"ESS-01051", "Kohde ei ole yhteensopiva ylemmän tason pyynnön {0} kanssa. Syynä on epäyhteensopiva määritys {1}"},
      // The request cannot be processed with the current run context of the parent request.
      {"ESS-01052", "Pyynnön käsittely ei kelpaa ylemmän tason pyynnön {0} tämänhetkisen suorituskontekstin kanssa."},
      // Invalid request state for cancel.
      {"ESS-01053", "Pyyntöä {0} ei voi peruuttaa. Tämänhetkinen tila on {1}."},
      // Invalid request state for hold.
      {"ESS-01054", "Pyyntöä {0} ei voi asettaa odottavaksi. Tämänhetkinen tila on {1}."},
      // Invalid request state for publish.
      {"ESS-01055", "Pyyntöä {0} ei voi julkistaa. Tämänhetkinen tila on {1}."},
      // Invalid request state for delete.
      {"ESS-01056", "Pyyntöä {0} ei voi poistaa. Tämänhetkinen tila on {1}, prosessin vaihe on {2}."},
      // Invalid request state for purge.
      {"ESS-01057", "Pyyntöä {0} ei voi tyhjentää. Tämänhetkinen tila on {1}, prosessin vaihe on {2}."},
      // Invalid request state for change the priority.
      {"ESS-01058", "Pyynnön {0} prioriteettia ei voi muuttaa. Tämänhetkinen tila on {1}."},
      // Failed to delete request because delete is not supported for any sub-request in a JobSet step.
      {"ESS-01059", "Pyynnön {0} poisto epäonnistui. Toimintoa ei tueta JobSet-vaiheen alipyyntöjen kohdalla. "},
      // Failed to purge request because purge is not supported for any sub-request of a JobSet step.
      {"ESS-01060", "Pyynnön {0} tyhjennys epäonnistui. Toimintoa ei tueta JobSet-vaiheen alipyyntöjen kohdalla. "},
      // Failed to purge request.
      {"ESS-01061", "Pyynnön {0} tyhjennys epäonnistui. "},
      // Invalid priority value.
      {"ESS-01062", "Virheellinen prioriteetin arvo. Sallitut arvot ovat välillä {0} - {1}."},
      // Internal error in getting schedule for the request.
      {"ESS-01063", "Aikataulun haku pyynnölle {0} epäonnistui. "},
      // Internal error in getting recurrence for the request.
      {"ESS-01064", "Herättimen haku pyynnölle {0} epäonnistui. "},
      // Searching requests with incomplete sub-requests not allowed.
      {"ESS-01065", "Pyyntöä {0} ei voi hakea, koska alitason pyynnöt ovat epätäydellisiä."},
      // Cannot set request status to cancel or close.
      {"ESS-01066", "Pyynnön tila {0} ei ole sallittu manuaalisessa palautuksessa. Tilan tulee olla peruutus tai pääte. {1}"},
      // Setting of both meta data and temp schedules are not allowed thru updateRequest
      {"ESS-01072", "Metatietojen ajoitus ja tilapäinen ajoitus määritetty. Vain yhtä ajoitusta voi käyttää."},
      // Cannot delete processor group when active instances are present.
      {"ESS-01075", "Suoritusryhmää {0} ei voi poistaa aktiivisten instanssien takia."},
      // deleteProcessorGroup transaction already started on this server.
      {"ESS-01076", "Suoritusryhmän {0} poisto on jo käynnissä."},
      // no request context was found for async work request
      {"ESS-01077", "Sanoman {0} asynkronointipyynnön tietojen haku epäonnistui."},
      // only asynchronous jobs are allowed for this operation
      {"ESS-01078", "Pyynnön {0} on oltava asynkroninen tässä toiminnossa."},
      // Error in accessing the request data.
      {"ESS-01079", "Virhe pyynnön tietojen käytössä. "},
      // Failed to persist the submit request.
      {"ESS-01080", "Pyynnön tietojen säilytys epäonnistui. "},
      // Failed to persist request parameter '%1'. Start Index = %2
      {"ESS-01081", "Pyyntöparametrin {0} säilytys epäonnistui, ala {1}."},
      // Failed to persist read only constraint for parameter '%1'.
      {"ESS-01082", "Parametrin {0} vain luku -rajoitteen säilytys epäonnistui."},
      // Unable to get the parameters of request {0}.
      {"ESS-01083", "Virhe pyynnön {0} parametrien haussa."},
      // Unable to update parameter {0} for requestId {1}.
      {"ESS-01084", "Virhe pyynnön {1} parametrin {0} päivityksessä."},
      // Failed to add parameter {0}, Start Index {1}, for request {2}.
      {"ESS-01085", "Parametrin {0}, ala {1}, lisäys pyyntöä {2} varten epäonnistui."},
      // Operation not supported for the given type of request parameter {0}.
      {"ESS-01086", "Toimintoa ei tueta tutkitulle parametrille, {0}."},
      // DMS XML Document error.
      {"ESS-01087", "Asiakirjan muunto tavusarjaksi epäonnistui."},
      // DMS XML Document error.
      {"ESS-01088", "Tavusarjan muunto asiakirjaksi epäonnistui."},
      // Unable to get old value of the parameter {0} to be persisted.
      {"ESS-01089", "Varastoitavan arvon haku parametrille {0} epäonnistui."},
      // Unable to get old value of the data typed parameter {0} with data type {1} to be persisted.
      {"ESS-01090", "Arvon, jolle on määritetty tyyppi, haku parametrille, {0}, jonka datatyyppi on {1}, epäonnistui."},
      // Unable to get incompatibility attribute value
      {"ESS-01091", "Ominaisuudelle {0} ei saada epäyhteensopivuusarvoa."},
      // Incompatibility conflict has occurred between request {0} and master request {1} for {2}.
      {"ESS-01092", "Epäyhteensopivuusristiriita pyynnön {0} ja pääpyynnön {1} välillä, epäyhteensopivuus: {2}."},
      // Number of obtained incompatibility for request {0} does not match number of incompatibility locks {1} for parent {2}.
      {"ESS-01093", "Saatujen pyyntöjen epäyhteensopivuuksien määrä ({0}) ei vastaa pyynnön {2} epäyhteensopivuuslukitusten määrää ({1})."},
      // Query result scope id is null.
      {"ESS-01096", "Kyselyn tuloksen tunnus on tyhjä."},
      // Request is not of expected type
      {"ESS-01097", "Pyynnön {0} tyyppi ei ole odotettu tyyppi {1}."},
      // No request found.
      {"ESS-01098", "Yhtään pyyntöä ei löydy tunnuksella {0} {1}"},
      // Unable to create runtime service mbean.
      {"ESS-01099", "Virhe RuntimeService-MBeanin luonnissa. {0}"},
      // Oracle Scheduler job data not found
      {"ESS-01100", "Virhe haettaessa tietoja Oracle-ajoitusohjelman työstä {0} pyyntöä {1} varten."},
      // Unable to find the output list request associated with Request {0}.
      {"ESS-01101", "Virhe haettaessa OUTPUT_LIST pyynnön {0} rinnakkaisille alipyynnöille."},
      // failed to query the app registrations
      {"ESS-01166", "Sovelluksen rekisteröintitietojen kysely epäonnistui."},
      // failed to register the application {0} for instance {1}, error is {2}
      {"ESS-01102", "Sovelluksen, {0}, rekisteröinti epäonnistui, instanssi on {1}. {2}"},
      // failed to register the all the applications for instance {0}, error is {1}
      {"ESS-01103", "Kaikkien instanssin {0} sovellusten rekisteröinti epäonnistui. {1}"},
      // failed to register the application {0} for instance {1}, error is {2}
      {"ESS-01104", "Sovelluksen, {0}, rekisteröinti instanssille {1} epäonnistui. {2}"},
      // failed to ack in instance {0}, error is {1}
      {"ESS-01105", "Instanssin {0} kuittaus sisään epäonnistui. {1}"},
      // failed to purge the ack in journal for instance {0}, error is {1}
      {"ESS-01106", "Instanssin {0} sisäänkuittauskirjauksen tyhjennys epäonnistui. {1}"},
      // failed to purge the instance registrations, error is {0}
      {"ESS-01107", "Aikakatkaistujen instanssirekisteröintien poisto epäonnistui. {0}"},
      // failed to query for the timeout instance registrations, error is {0}
      {"ESS-01144", "Aikakatkaistujen instanssirekisteröintien haku epäonnistui. {0}"},
      // failed to lock the cluster instance {0}, error is {1}.
      {"ESS-01145", "Instanssin {0} lukitus epäonnistui. {1}"},
      // failed to persist the metadata cache in the ES for request {0}, error is {1}
      {"ESS-01167", "Metatietojen välimuistitallennus ajonaikaiseen säilöön epäonnistui pyynnöltä {0}. {1}."},
      // failed to get the ES info
      {"ESS-01170", "Ajonaikaisen säilön tietoja ei voitu hakea."},
      // failed to get the ES compatibility info
      {"ESS-01171", "Ajonaikaisen säilön yhteensopivuustiedot eivät ole käytettävissä."},
      // JRF compatibility check failure
      {"ESS-01172", "Ajonaikaisen säilön yhteensopivuustarkistus epäonnistui: välitason tarkistuksen versio: {0}, ajonaikaisen säilön versio: {1}, kaavan nimi: {2}"},
      // Middleware state check failure
      {"ESS-01173", "Ajonaikaisen säilön tilatarkistus epäonnistui: ajonaikaisen säilön tila: {0}, kaavan nimi: {1}"},
      // JRF compatibility check failure
      {"ESS-01174", "Ajonaikaisen säilön yhteensopivuustarkistus epäonnistui: välitason tarkistuksen versio: {0}, ajonaikaisen säilön versio: {1}, kaavan nimi: {2}. Tarkistus poistettu käytöstä, jotta toiminta voi jatkua."},
      // Middleware state check failure
      {"ESS-01175", "Ajonaikaisen säilön tilatarkistus epäonnistui: ajonaikaisen säilön tila: {0}, kaavan nimi: {1}. Tarkistus poistettu käytöstä, jotta toiminta voi jatkua."},
      //Unable to get current time from the database.
      {"ESS-01196", "Nykyistä aikaa ei voi hakea tietokannasta."},
      // unable to unlock the request
      {"ESS-01197", "Pyynnön {0} epäyhteensopivuuslukitusten lukitusta ei voi avata."},
      //Unable to get the configuration data for application {0}.
      {"ESS-01198", "Sovelluksen {0} kokoonpanotietoja ei voi hakea."},
      //Work composition states contain combined request states: {0}.
      {"ESS-01199", "Työjoukkovaiheilla olisi yhdistelmäpyyntötiloja: {0}"},
      // exception in adding outbound work for request {1}, error {0}
      {"ESS-01200", "Virhe {0} työyksikön lisäyksessä pyynnölle {1}."},
      // exception in adding outbound work, error {0}
      {"ESS-01201", "Virhe {0} työyksikön lisäyksessä."},
      // exception in updating work phase for work {0}
      {"ESS-01202", "Työn {0} työvaiheen päivitys epäonnistui."},
      //Failed to delete the work of request {0}.
      {"ESS-01203", "Pyynnön {0} työn poisto epäonnistui."},
      //Failed to delete work {0} for request {1}.
      {"ESS-01204", "Pyynnön {1} työn {0} poisto epäonnistui."},
      // cannot delete the work unit {0}
      {"ESS-01205", "Työyksikön {0} poisto epäonnistui."},
      // exception in acking in work {0} for request {1}
      {"ESS-01206", "Pyynnön {1} työyksikön {0} sisäänkuittaus epäonnistui."},
      // exception in acking in work {0}
      {"ESS-01207", "Työyksikön {0} sisäänkuittaus epäonnistui."},
      // cannot delete the DeleteProcessGroup work migration for processor group {0}
      {"ESS-01208", "Suoritusryhmän {0} DeleteProcessGroup-työn siirron poisto epäonnistui."},
      // Failed to update the data of work {0} for request {1}
      {"ESS-01209", "Työn {0} tietojen päivitys pyyntöä {1} varten epäonnistui."},
      // Failed to delete the work migration for request {0}
      {"ESS-01210", "Pyynnön {0} työn siirron poisto epäonnistui."},
      // Failed to ack in the work for instance {0}
      {"ESS-01211", "Instanssin {0} työn sisäänkuittaus epäonnistui."},
      // exception in querying for available work
      {"ESS-01212", "Virhe käytettävissä olevien työyksiköiden haussa."},
      // Failed to get work {0}
      {"ESS-01213", "Työyksikön {0} haku epäonnistui."},
      // could not verify whether work {0} is acked out for instance {1}
      {"ESS-01214", "Ei voitu tarkistaa, onko työ {0} kuitattu ulos instanssiin {1}."},
      // exception in querying for the unacked out work for instance {0}
      {"ESS-01215", "Virhe työyksiköiden uloskuittauksen kyselyssä instanssia {0} varten."},
      // exception in getting work {0}
      {"ESS-01216", "Työyksikön {0} käyttö epäonnistui."},
      // exception in waiting for the work
      {"ESS-01217", "Virhe odotettaessa työtä."},
      // exception in waiting for the work - result = {0}
      {"ESS-01218", "Virhe odotettaessa työtä. Toiminto palautti tuloksen: {0}."},
      // work unit {0} is not acked out in instance {1}
      {"ESS-01219", "Työyksikköä {0} ei ole kuitattu ulos instanssiin {1}."},
      // failed to lock the work {0} in instance {1}
      {"ESS-01220", "Instanssin {1} työyksikön {0} lukitus epäonnistui."},
      //exception in querying for available event handling work
      {"ESS-01250", "Virhe käytettävissä olevan tapahtumatyön haussa."},
      //Failed to get event handling work {0}
      {"ESS-01251", "Tapahtumatyön {0} käyttö epäonnistui."},
      // exception in updating event handling work {0}
      {"ESS-01252", "Tapahtumatyön {0} päivitys epäonnistui."},
      // event handling work {0}  cannot be deleted
      {"ESS-01253", "Tapahtumatyön {0} poisto epäonnistui."},
      // failed to delete the event handling work for request {0}
      {"ESS-01254", "Pyynnön {0} tapahtumatyön poisto epäonnistui."},
      // failed to ack in event handling work {0}
      {"ESS-01255", "Tapahtumatyön {0} sisäänkuittaus epäonnistui."},
      // failed to ack in the event handling work for instance {0}
      {"ESS-01256", "Instanssin {0} tapahtumatyön sisäänkuittaus epäonnistui."},
      //Could not add the event {0} for request {1}.
      {"ESS-01257", "Tapahtuman lisäys epäonnistui. Tapahtuman nimi: {0}, pyyntö: {1}."},
      // Event handling work {0} not found
      {"ESS-01258", "Tapahtumatyötä ei löydy: {0}."},
      // exception in waiting for the event handling work
      {"ESS-01259", "Virhe odotettaessa tapahtumatyötä."},
      // exception in waiting for the event handling work - result = {0}
      {"ESS-01260", "Virhe odotettaessa tapahtumatyötä. Toiminto palautti tuloksen: {0}."},
      // event handling work {0} is not acked out in instance {1}
      {"ESS-01262", "Tapahtumatyötä {0} ei ole kuitattu ulos instanssiin {1}."},
      // Invalid event listener class
      {"ESS-01263", "Virheellinen tapahtuman kuuntelijan luokka, {0}."},
      // Failed to instantiate the event listener
      {"ESS-01264", "Tapahtuman kuuntelijaa ei voi instantioida luokalle, {0}."},
      // Failed to get the data to send for the event to request {0}
      {"ESS-01265", "Ei voi hakea tietoja, jotka tarvitaan tapahtuman lähettämiseksi pyyntöön {0}."},
      // failed to lock the event handling work {0} in instance {1}
      {"ESS-01266", "Instanssin {1} tapahtumatyön {0} lukitus epäonnistui."},
      //Cannot use content store of the request {0}, file name = {1}. {2}.
      {"ESS-01300", "Ei voi käyttää pyynnön {0} sisältösäilöä, tiedosto {1}. {2}."},
      //Cannot create request {0} content, content name = {1}. {2}.
      {"ESS-01301", "Pyynnön {0} sisällön luonti epäonnistui, sisällön nimi {1}. {2}."},
      //Cannot update request {0} content, content name = {1}. {2}.
      {"ESS-01302", "Pyynnön {0} sisällön päivitys epäonnistui, sisällön nimi {1}. {2}."},
      //Cannot import request {0} content, file name = {1}. {2}.
      {"ESS-01303", "Pyynnön {0} sisältösäilön tuonti epäonnistui, tiedosto {1}. {2}."},
      //Cannot export request {0} content, content name = {1}. {2}.
      {"ESS-01304", "Pyynnön {0} sisällön vienti epäonnistui, sisällön nimi {1}. {2}."},
      //Cannot delete request {0} content, content name = {1}. {2}.
      {"ESS-01305", "Pyynnön {0} sisällön poisto epäonnistui, sisällön nimi {1}. {2}."},
      //Cannot purge request {0} content. {1}.
      {"ESS-01306", "Pyynnön {0} kaiken sisällön poisto epäonnistui. {1}"},
      //Cannot write the document to the request {0} content store, content name = {1}.
      {"ESS-01307", "Pyynnön {0} kirjoitus sisältötulosteeseen on virheellinen, sisällön nimi {1}."},
      //The request {0} content does not exist, content name = {1}.
      {"ESS-01308", "Pyynnön {0} sisältöä ei ole olemassa, sisällön nimi {1}."},
      //Illegal content handle.
      {"ESS-01309", "Virheellinen sisältökahva."},
      //Illegal state for content handle with request {0} and content {1}.
      {"ESS-01319", "Virheellinen sisältökahvan tila pyynnölle {0}, sisältö {1}."},
      //Unexpected request file directory {0} for request app {1}.
      {"ESS-01320", "Virheellinen RequestFileDirectory {0} sovellukselle {1}."},
      //request {0} file does not exist, file name = {1}
      {"ESS-01310", "Pyynnön {0} tiedostoa ei ole olemassa, tiedostonimi {1}."},
      //request {0} log level is invalid, level {1}
      {"ESS-01311", "Pyynnön {0} lokitaso on virheellinen, lokitaso {1}."},
      //request {0} failed to close the dump file {1}, error = {2}
      {"ESS-01312", "Pyynnön {0} tulostetiedoston sulkeminen epäonnistui, tiedostonimi {1}. {2}."},
      //Unexpected request {0} for file directory, file type {1}
      {"ESS-01313", "Virheellinen hakemisto pyynnölle {0}, hakemisto {1}."},
      //Unexpected request {0} content operation, content name {1}
      {"ESS-01314", "Pyynnön{0} yhteensopimaton sisältötoiminto, sisällön nimi {1}."},
      //Unexpected request {0} failed to create directory, file type {1}
      {"ESS-01315", "Virhe luotaessa hakemistoa pyynnölle {0}, hakemisto {1}."},
      //Request {0}, status {1}, failed to export the dump content.
      {"ESS-01316", "Virhe vietäessä tulosteen sisältöä pyynnölle {0}, tila {1}."},
      //Request {0},status {1}, failed to import the dump content, file name {2}. {3}
      {"ESS-01317", "Virhe tuotaessa tulosteen sisältöä pyynnölle {0}, tila {1}, hakemisto {2}. {3}"},
      //Request {0},failed to delete file, file name {1} .
      {"ESS-01321", "Virhe poistettaessa tiedostoja pyynnölle {0}, hakemisto {1}."},
      //Request {0} failed to store the log and dump files. {1}
      {"ESS-01322", "Virhe säilytettäessä lokia tai tulostustiedostoja pyynnölle {0}. {1}"},
      //Request {0} invalid options to open the content, content type {1}, content name {2}.
      {"ESS-01323", "Virheelliset sisällön avauksen valinnat pyynnölle {0}, sisältöluokka {1}, sisällön nimi {2}."},
      //CCW - Failed to register self as listener within the same JVM.
      {"ESS-07578", "CCW-kokoonpanon kuuntelijan rekisteröinti epäonnistui."},
      //CCW - Failure during unregister self as listener within the same JVM.
      {"ESS-07579", "CCW-kokoonpanon kuuntelijan rekisteröinnin poisto epäonnistui."},
      //Component Wiring Configuration -  Listener was unable to handle document change event.
      {"ESS-07580", "Komponenttien välisten kytkentöjen kokoonpanon kuuntelija ei pystynyt käsittelemään asiakirjojen muutostapahtumaa."},
      //In environments where Component Wiring is in use, the logical notification subscriber name must be specified to allow mapping by the CCWD MBean. The property {0} in the request parameter {1} is missing, which should have the WIRING alias prefix for alias subsitution.
      {"ESS-07582", "Töissä, joissa komponenttien väliset kytkennät ovat käytössä, on määritettävä looginen ryppään nimi. Pyynnön {1} parametrissa {0} on korvauksen etuliite WIRING."},

      //Failed to import the log of request {0}, log file {1}. {2}
      {"ESS-01318", "Pyynnön {0} lokin tuonti epäonnistui, lokitiedosto {1}. {2}."},

      //failed to get elements from the wait queue
      {"ESS-01108", "Elementtien haku odotusjonosta epäonnistui. {0}."},
      //exception in consuming the waiting queue element for request {0}, error {1}
      {"ESS-01109", "Pyynnön {0} odotusjonoelementin käyttö epäonnistui. {1}"},
      //failed to lock the persistent wait queue element for request {0}, error {1}
      {"ESS-01110", "Pyynnön {0} odotusjonoelementin lukitus epäonnistui. {1}"},
      //failed to add the waiting queue element for request {0}, error {1}
      {"ESS-01111", "Pyynnön {0} odotusjonoelementin lisäys epäonnistui. {1}"},
      //failed to delete the wait queue element for request {0}, error {1}
      {"ESS-01112", "Pyynnön {0} odotusjonoelementin poisto epäonnistui. {1}"},
      //failed to set wait queue element for request {0} in wait state, error {1}
      {"ESS-01113", "Pyynnön {0} odotusjonoelementin odotustilaan asetus epäonnistui. {1}"},
      //failed to release the wait queue element for request {0}, error {1} 
      {"ESS-01114", "Pyynnön {0} odotusjonoelementin vapautus epäonnistui. {1}"},
      //failed to delete the wait queue overflow entry for request {0}, error {1}
      {"ESS-01115", "Pyynnön {0} odotusjonoelementin siirron poisto epäonnistui. {1}"},
      //The name of the query field {0} is not valid.
      {"ESS-01116", "Kyselykentän nimi {0} on virheellinen."},
      //The data type {1} of the query field {0} is not supported.
      {"ESS-01117", "Kyselykentän arvolla {0} on tietotyyppi, jota ei tueta: {1}"},
      //The value {1} of the query field {0} is not valid.
      {"ESS-01139", "Kyselykentän {0} arvo {1} on virheellinen."},
      //failed to query for the async throttle for the workshift {0}, async throttle {1}, error is {2}
      {"ESS-01140", "Virhe haettaessa asynkronisen kuristuksen tietoja kohteelle ({0}, {1}). {2}"},
      //The workshift {0} already has an asynchronous throttle, error is {1}
      {"ESS-01141", "Kohteelle Workshift = {0} on jo olemassa asynkroninen kuristus. {1}"},
      //No asynchronous throttle found for workshift {0}
      {"ESS-01142", "Asynkronista kuristusta ei löydy kohteelle Workshift = {0}."},
      //failed to access the runtime async throttle data; error is {0}
      {"ESS-01146", "Virhe ajonaikaisen asynkronisen kuristuksen tietojen käytössä. {0}"},
      //failed to query for the async throttle by workshift {0}; error is {1}
      {"ESS-01151", "Virhe haettaessa asynkronisen rajoituksen tietoja kohteelle workshift = {0}. {1}"},
      //failed to query for the async throttle by work definition {0}; error is {2}
      {"ESS-01152", "Virhe haettaessa asynkronisen varauksen tietoja työtehtävälle = {0}. {2}"},
      //failed to delete work with outstanding async worker {0} from throttle, error is {1}
      {"ESS-01149", "Virhe käytettäessä kuristuksen poiston työtehtäviä ({0}). {1}"},
      //cannot delete work shift {0} where async work is still pending in throttle
      {"ESS-01150", "Ei voi poistaa työvuoroa, jolla on odottavia asynkronointikäsittelijöitä: {0}"},
      //The query field {0} has a null value, which is not supported by the operator {1}.
      {"ESS-01118", "Kyselykentässä {0} on tyhjä arvo, jota operaattori {1} ei tue."},
      //The query field {0} has a value with a data type {1}, which is not supported by the comparator {2}.
      {"ESS-01119", "Kyselykentän {0} arvolla on tietotyyppi {1}, jota vertailuohjelma {2} ei tue."},
      //The query field {0} does not support the comparator {1}.
      {"ESS-01120", "Kyselykenttä {0} ei tue vertailuohjelmaa {1}."},
      //Processing of the filter {0} failed.
      {"ESS-01143", "Suodattimen {0} käsittely epäonnistui."},
      //the search on field {0} failed
      {"ESS-01121", "Kentän {0} haku epäonnistui."},
      //failed to access the incompatibility data {0} of request {1}
      {"ESS-01122", "Virhe pyynnön {1} yhteensopimattomuustietojen {0} käytössä. "},
      //failed to update the incompatibility data {0} of request {1}
      {"ESS-01123", "Virhe pyynnön {1} yhteensopimattomuustietojen {0} päivityksessä. "},
      //failed to add the incompatibility data {0} of request {1}
      {"ESS-01124", "Virhe pyynnön {1} yhteensopimattomuustietojen {0} lisäyksessä. "},
      //The request parameter size for parameter {0} in incompatibility {1} exceeds the maximum size allowed
      {"ESS-01125", "Yhteensopimattomuudessa {1} käytetyn pyyntöparametrin {0} koko on liian suuri."},
      //Application is active in more than 1 processor group for application {0}.
      {"ESS-01126", "Sovellus {0} on aktiivinen useassa ryhmässä."},
      //Application is not active in any ess Instance for application {0}.
      {"ESS-01127", "Sovellus {0} ei ole aktiivinen missään ESS-instanssissa."},
      //Application has more than 1 user name for application exists with application logical name {0}.
      {"ESS-01130", "Sovellus, jonka looginen nimi on {0}, on asennettu käyttäen useita nimiä."},
      //Application does not exist for application user name {0}.
      {"ESS-01131", "Sovellusta, jonka käyttöön otettu nimi on {0}, ei löydy."},
      //Application has more than 1 logical name for application exists with application user name {0}.
      {"ESS-01128", "Sovellus, jonka käyttönimi on {0}, on asennettu käyttäen useita loogisia nimiä."},
      //Application does not exist for application logical name {0}.
      {"ESS-01129", "Sovellusta, jonka looginen nimi on {0}, ei löydy."},
      //Cannot use the processor affinities {0}.
      {"ESS-01132", "Suorittimen sidoksia ei voi käyttää. {0}"},
      //No processor affinity found for #oid {0}.
      {"ESS-01133", "Suorittimen sidosta {0} ei löydy."},
      //Processor affinity already exists for oid {0}.
      {"ESS-01134", "Suorittimen sidos {0} on jo olemassa."},
      //Cannot notify the server if there is a change in the processor affinities, error  = {0}.
      {"ESS-01135", "Palvelimelle ei voi ilmoittaa suorittimen sidosten muutoksesta. {0}"},
      //Cannot use the notification of a change in the processor affinities {0};
      {"ESS-01136", "Suorittimen sidosten muutosilmoitusta ei voi käyttää. {0}"},
      //State conflict for tag {0} within the processor bindings.
      {"ESS-01168", "Sidostilan ristiriita tunnukselle {0}"},
      //No such work shift exists : {0}.
      {"ESS-01169", "Työvuoroa ei ole: {0}"},
      //Cannot notify the server if there is an update in the selector; error  = {0}.
      {"ESS-01137", "Palvelimelle ei voi ilmoittaa valitsimen päivityksestä. {0}"},
      //Cannot use the notification of an update in the selector; error  = {0}.
      {"ESS-01138", "Valitsimen päivitysilmoitusta ei voi käyttää. {0}"},
      //failed to query the DiagnosticState for instance {0}, error {1} 
      {"ESS-01147", "Instanssin {0} DiagnosticState-tilan haku epäonnistui. {1}"},
      //failed to purge the registrations; process group {0}, affinity group {1}, error = {2}
      {"ESS-01148", "Suoritusryhmän {0}, eristysryhmän {1} rekisteröintien tyhjennys epäonnistui. {2}"},
      //failed to add the incompatibility lock for id = {0}.
      {"ESS-01153", "Epäyhteensopivuuslukituksen {0} lisäys epäonnistui."},
      //failed to delete the incompatibility lock for id = {0} 
      {"ESS-01154", "Epäyhteensopivuuslukituksen {0} poisto epäonnistui."},
      //failed to lock the incompatibility lock for id = {0}.
      {"ESS-01155", "Epäyhteensopivuuslukituksen {0} lukitus epäonnistui."},
      //failed to update the reference count of the incompatibility lock for id = {0}.
      {"ESS-01156", "Epäyhteensopivuuslukituksen {0} viitteiden määrän päivitys epäonnistui."},
      //failed to query for the incompatibility locks of request {0}.
      {"ESS-01157", "Pyynnön {0} epäyhteensopivuuslukitusten haku epäonnistui."},
      //failed to lock for the incompatibility lock of request {0}
      {"ESS-01158", "Pyynnön {0} epäyhteensopivuuslukitusten lukitus epäonnistui."},
      //failed to query for the incompatibility of request {0}.
      {"ESS-01159", "Pyynnön {0} epäyhteensopivuuden haku epäonnistui."},
      //failed to lock for the incompatibility of request {0}
      {"ESS-01160", "Pyynnön {0} epäyhteensopivuuden lukitus epäonnistui."},
      //failed to query for the incompatibilities
      {"ESS-01161", "Pyynnön epäyhteensopivuuden haku epäonnistui."},
      //failed to lock for the incompatibilities
      {"ESS-01162", "Pyynnön epäyhteensopivuuden lukitus epäonnistui."},
      //Failed to add the incompatibility reference for {0}; work def {1}, request {2}.
      {"ESS-01163", "Epäyhteensopivuuden {0} viitteen lisäys epäonnistui; työmääritys {1}, pyyntö{2}."},
      //The incompatibility reference for {0} is already exists; work def {1}, request {2}.
      {"ESS-01164", "Epäyhteensopivuuden {0} viite on jo olemassa; työmääritys {1}, pyyntö{2}."},
      //failed to get the incompatibility metadata from the runtime store for work definition {0}, request {1}.
      {"ESS-01165", "Epäyhteensopivuuden metatietojen haku ajonaikaisesta säilöstä epäonnistui työmääritykselle {0}, pyyntö {1}."},
      //failed to purge the reference for the ICs for the work in the runtime store for request {0}.
      {"ESS-01177", "Työn epäyhteensopivuuden viitteiden poisto ajonaikaisesta säilöstä epäonnistui pyynnölle {0}."},
      //failed to query for the server coordination
      {"ESS-01178", "Palvelimen koordinointitietojen kysely epäonnistui."},

      //dispatcher start error, inserts: current dispatcher state
      {"ESS-01500", "Jakajaprosessia ei voi käynnistää, kun tila on {0}."},
      //dispatcher stop error, inserts: current dispatcher state
      {"ESS-01501", "Jakajaprosessia ei voi pysäyttää, kun tila on {0}."},
      //scheduler start error, inserts: current scheduler state
      {"ESS-01502", "Käsittelyohjelmaa ei voi käynnistää, kun tila on {0}."},
      //scheduler stop error, inserts: current scheduler state
      {"ESS-01503", "Käsittelyohjelmaa ei voi pysäyttää, kun tila on {0}."},

      //Cannot add endpoint {0} to application {1} as the application {3} has already an endpoint {2}.
      {"ESS-01504", "Loppupistettä {0} ei voi lisätä sovellukselle {1}, koska sovelluksella {3} on jo loppupiste {2}."},
      //Unable to fetch request data
      {"ESS-01505", "Pyynnön {0} tietojen haku epäonnistui. "},
      // Entering diagnosis trace event failed.
      {"ESS-01506", "Vianmäärityksen tapahtumaa ei voi luoda. {0}"},
      // Registering diagnosis dumps or rules failed
      {"ESS-01507", "Vianmäärityksen vedoksia tai sääntöjä ei voi rekisteröidä. {0}"},
      // Deregistering diagnosis dumps or rules failed
      {"ESS-01508", "Vianmäärityksen vedoksien tai sääntöjen rekisteröintiä ei voi poistaa. {0}"},
      // Creating diagnosis dump failed.
      {"ESS-01509", "Ei voi luoda vianmäärityksen vedosta {0}. {1}"},

      // the persist of the metadata change event failed, error {2}
      {"ESS-06832", "Kohteen {0}, appName={1}. {2} metatietojen muutostapahtuman julkaisu epäonnistui"},
      // unknown metadata change type: type, appName, metaId, origServer
      {"ESS-06833", "Tuntematon metatietojen muutostyyppi {0}, appName={1}, metaId={2}, origServer={3}"},
      // metadata not found for metadata change events, {0} = metaChgId, {1} = appName, {2} = errorMsg
      {"ESS-06834", "Ohitetaan muutostapahtuma, koska metatietoja ei löydy: {0}, appName={1}. {2}"},
      // metadata auto update for request {0}. metadata change {1} 
      {"ESS-06835", "Suoritetaan pyynnön {0} automaattista metatietojen päivitystä, metatieto {1}."},
      // {0} - the request id, {1} -the failed metadata change iD
      {"ESS-06836", "Metatietojen muutokset estävät pyynnön {0} automaattisen päivityksen, metatieto {1}."},      
      // Automatic update of metadata is not allowed now
      {"ESS-06837", "Työn metatietoja ei voi päivittää tällä hetkellä pyynnölle {0}."},  
      // Cannot use the metadata {1} of request {0} in the runtime metadata store. {2}
      {"ESS-06838", "Ei voi käyttää pyynnön {0} ajonaikaisessa säilössä olevia metatietoja, metatieto {1}. {2}"},
      //Metadata, {1}, is already in the runtime metadata store. The operation is rejected on the request, {0}
      {"ESS-06839", "Pyynnön {0} metatieto on jo olemassa ajonaikaisessa säilössä, metatieto {1}."},
      // the adding of the metadata change event failed - application, change type, metadata id, error
      {"ESS-06840", "Metatiedon muutosilmoituksen lisäys epäonnistui sovellukselle {0}. Muutostyyppi on {1}, metatiedon tunnus {2}. {3}"},
      // the adding of the metadata change event failed - application, change type, metadata id
      {"ESS-06841", "Metatiedon muutosilmoituksen lisäys epäonnistui sovellukselle {0}. Muutostyyppi on {1}, metatiedon tunnus {2}."},
      // the metadata master table cannot be queried - error
      {"ESS-06842", "Metatietojen muutosilmoituksia ei voi käyttää. {0}"}, 
      // cannot coerce to logical application name, user provided app name = {0}
      {"ESS-06843", "Loogista sovelluksen nimeä ei voi määrittää käyttöönotetulle sovellukselle {0}."},
      // Failed to remove the parameter {0} from the request {1}.
      {"ESS-06844", "Parametria {0} ei voitu poistaa pyynnöstä {1}."},
      // Failed to remove the read only constraint on a parameter {0} for the request {1}.
      {"ESS-06845", "Parametrin {0} vain luku -rajoitteen poisto epäonnistui, pyyntö {1}."},
      // External parameter {0} in a running request {1} is now readonly. The update is rejected for now.
      {"ESS-06846", "Pyynnön {1} parametri {0} on nyt vain luku -tilassa. Edellinen päivitys hylättiin."},

      /**
       * COMPOSER
       */
      // The JobSet request {0} is finished with an invalid final state: {1}
      {"ESS-01601", "JobSet-pyyntö {0} on suoritettu, lopullinen tila {1} on virheellinen. "},
      // No first step defined for serially composed JobSet {0}.
      {"ESS-01602", "Sarjamallisen JobSetin ensimmäistä vaihetta ei ole määritetty: {0}."},
      // Failed to submit sub-requests for request {0}.
      {"ESS-01603", "Virhe lähetettäessä alipyyntöjä ylemmän tason pyynnölle {0}. "},
      // Failed to create {0} work items for request {1}.
      {"ESS-01604", "{0} työyksikön luominen pyynnölle {1} epäonnistui. "},
      // Failed to persist the {0} event for request {1}.
      {"ESS-01605", "Tapahtuman {0} luonti pyynnölle {1} epäonnistui. "},
      // Failed to mark request completed: {0}.
      {"ESS-01606", "Pyynnön {0} merkintä valmiiksi epäonnistui. "},
      // Cannot mark request completed: {0}. status: {1}, process phase: {2}
      {"ESS-01607", "Pyyntöä {0} ei voitu merkitä valmistuneeksi. Tila: {1}, prosessin vaihe: {2}."},
      // Error in the request dispatcher while processing request {0}.
      {"ESS-01608", "Virhe pyynnönjakajan pyynnön {0} käsittelyssä. "},

      /**
       * PROCESSOR
       */
      // Unrecognized request type {0}.
      {"ESS-01700", "Tunnistamaton pyyntötyyppi: {0}."},
      // Cannot instantiate the executable artifact for execution type: {0}
      {"ESS-01701", "Suoritettavaa käärettä ei voi instantioida suoritustyypille {0}."},
      // Fails to create an instance of the preprocess call-back handler with the class name {1} for the request {0}.
      {"ESS-01702", "Pyynnön {0} esikäsittelyn vastakutsukäsittelijän instanssin luonti ei onnistu luokan nimeä {1} käyttämällä."},
      // Fails to create an instance of the post process call-back handler with the class name {1} for the request {0}.
      {"ESS-01703", "Pyynnön {0} jälkikäsittelyn vastakutsukäsittelijän instanssin luonti ei onnistu luokan nimeä {1} käyttämällä."},
      // error in the startup phase of the execution of request {0}; status string: {1} 
      {"ESS-01704", "Virhe käynnistysvaiheessa pyynnön {0} suorituksen aikana. {1} "},
      // error in the finalization phase of the execution of request {0}; status string: {1} 
      {"ESS-01705", "Virhe viimeistelyvaiheessa pyynnön {0} suorituksen aikana. {1} "},
      // invalid exit code; exit code: {0} request: {1}
      {"ESS-01706", "Virheellinen suorituksen tuloskoodi {0} pyynnölle {1}."},
      // JAVA_EXECUTE_CLASS instance failed for the request: {0} with class name: {1}
      {"ESS-01707", "Pyynnön {0} Java-suoritustiedoston instanssin luonti ei onnistu luokan nimeä {1} käyttämällä."},
      // DB_ORACLE_SCHEDULER execution failed for the request: {0}, status string: {1} 
      {"ESS-01708", "Pyynnön {0} tietokantatyö päättyi virheeseen: {1}. "},
      // DB_ORACLE_SCHEDULER execution warned for the request: {0}, status string: {1} 
      {"ESS-01709", "Pyynnön {0} tietokantatyö päättyi varoitukseen: {1}. "},
      // DB_ORACLE_SCHEDULER execution cancelled for the request: {0}
      {"ESS-01710", "Pyynnön {0} tietokantatyö peruutettiin."},
      // DB_ORACLE_SCHEDULER execution interrupted for the request: {0}, result: {1}
      {"ESS-01711", "Pyynnön {0} tietokantatyö keskeytettiin. Keskeytetyn tilan arvo: {1}."},
      // DB_ORACLE_SCHEDULER job creation failed for the request: {0}
      {"ESS-01712", "Pyynnön {0} tietokantatyön luonti epäonnistui."},
      // DB_ORACLE_SCHEDULER cancel error for the request: {0}
      {"ESS-01713", "Virhe pyynnön {0} tietokantatyön peruutuksessa."},
      // DB_ORACLE_SCHEDULER execution failed for the request: {0}, status string: {1} 
      {"ESS-01714", "Pyynnön {0} tietokantatyö päättyi käyttövirheeseen: {1}."},
      // DB_ORACLE_SCHEDULER job creation failed for the request: {0} with class name: {1}
      {"ESS-01715", "Pyynnön {0} tietokantatyön luonti epäonnistui käyttämällä Oracle Scheduler -työluokkaa {1}."},
      // JobSet request {0} cannot be processed as there is no JobSet steps defined: {1}
      {"ESS-01716", "JobSet-pyyntöä {0} ei voi käsitellä. JobSet-määrityksessä ei ole vaiheita: {1}"},
      // error in processing the event of request {0}; the event may be retried
      {"ESS-07031", "Virhe pyynnön {0} tapahtuman käsittelyssä. Tapahtumaa voidaan yrittää uudelleen"},

      /**
       * JOBDEF
       */
      // Error in building the ESS command {0}. {1}
      {"ESS-01900", "Virhe ESS-komennon {0} muodostuksessa. {1}"},
      // The value: {0} of attribute: {1} is not currently supported.
      {"ESS-01901", "Määritteen {1} arvoa {0} ei tueta."},
      // Unrecognized command type {0}. {1}
      {"ESS-01903", "Tuntematon komentotyyppi {0}. {1}"},
      // Document context does not support/allow a command with component context {0}.
      {"ESS-01904", "Asiakirja ei ole sallittu työssä {0}."},
      // The value {1} of the command document attribute {0} does not match the value {2} of the command.
      {"ESS-01905", "Komentoasiakirjan määritteen {0} arvo {1} ei vastaa komennon luonnin arvoa {2}."},
      // exception in querying for available work
      {"ESS-01906", "Virhe käytettävissä olevan komentotyön haussa."},
      // Failed to get work {0}
      {"ESS-01907", "Komentotyön {0} käyttö epäonnistui."},
      // exception in updating work {0}
      {"ESS-01908", "Komentotyön {0} päivitys epäonnistui."},
      // cannot delete the work unit {0}
      {"ESS-01909", "Komentotyön {0} poisto epäonnistui."},
      // failed to delete the command work of request {0}
      {"ESS-01910", "Pyynnön {0} komentotyön poisto epäonnistui."},
      // failed to ack in work unit {0}.
      {"ESS-01911", "Komentotyön {0} sisäänkuittaus epäonnistui."},
      // failed to ack in the command work for instance {0}.
      {"ESS-01912", "Instanssin {0} komentotyön sisäänkuittaus epäonnistui."},
      // Command Work unit {0} not found
      {"ESS-01913", "Komentotyötä ei löydy: {0}."},
      //command work unit {0} is not acked out in instance {1}
      {"ESS-01914", "Komentotyötä {0} ei ole kuitattu ulos instanssiin {1}."},
      // failed to lock the command work {0} in instance {1}.
      {"ESS-01915", "Instanssin {1} komentotyön {0} lukitus epäonnistui."},
      // failed to delete the persistent batch
      {"ESS-01980", "Erän alustuksen poisto epäonnistui. "},
      // failed to delete request {0}, reason {1}
      {"ESS-01981", "Pyynnön {0} poisto epäonnistui. Syy: {1}"},
      // the user privileges are not enough to delete the request {0}
      {"ESS-01982", "Käyttöoikeudet eivät riitä pyynnön {0} poistoon."},
      // failed to retrieve the requests for the batch delete
      {"ESS-01983", "Virhe erän poistopyyntöjen määrityksessä."},
      // failed to execute the batch delete request {0}, reason {1}
      {"ESS-01984", "Virhe erän poistopyynnön {0} suorituksessa. Syy: {1}"},
      // the execution of request {0} was cancelled.
      {"ESS-01985", "Pyynnön {0} suoritus peruutettiin."},
      //runtime store error during the batch delete
      {"ESS-01987", "Ajonaikaisen tallennuksen virhe eräpoiston aikana."},
      //unable to lock the batch delete request
      {"ESS-01988", "Eräpoiston pyynnön lukitus epäonnistui."},
      //the batch delete request {0} could not delete the request {1}, reason {2}
      {"ESS-01989", "Eräpoistopyyntö {0} ei voinut poistaa pyyntöä {1}. Syy: {2}"},

      /**
       * SECURITY
       */
      // User does not have privilege to execute on metadata object, user name {0}, Metadata object {1}, execution context {2}
      {"ESS-02001", "Käyttäjällä {0} ei ole metatieto-objektin {1} suoritusoikeutta. Pyynnön {2} suoritus keskeytetään."},
      // User does not have privilege to perform the operation
      {"ESS-02005", "Käyttäjällä {0} ei ole {1} oikeutta metatieto-objektiin {2}. Pyynnön {3} tarkistus epäonnistui."},
      // User does not have privilege to perform the operation
      {"ESS-02002", "Käyttäjällä {0} ei ole toiminnon {1} suorittamiseen tarvittavia oikeuksia."},
      // User {0} does not have permission to perform operation {1} on the job set {2}, failed steps {3}.
      {"ESS-02006", "Käyttäjällä {0} ei ole riittäviä oikeuksia suorittaa toimintoa {1} työjoukolle {2}, epäonnistuneet vaiheet: {3}."},
      // User does not have permission to perform operation {1} for the request {2}.
      {"ESS-02003", "Käyttäjällä {0} ei ole toiminnon {1} suorittamiseen tarvittavia oikeuksia pyynnön {2} perusteella."},
      // The user or appid cannot perform login in the auth config
      {"ESS-02004", "Käyttäjä tai appid {0} ei ole sallittu kirjaus tunnistussäilössä."},
      // The user or appid cannot perform login in the auth config
      {"ESS-02007", "Käyttäjä tai appid {0}, jona työ {1} ajetaan, ei ole sallittu kirjaus tunnistussäilössä."},
      // The FADataSecurityPolicyOverrides property in the ess-config is configured with an invalid value.
      {"ESS-02008", "Määritettiin virheellinen arvo {0} ess-config-tiedoston FADataSecurityPolicyOverrides-ominaisuudelle. Jatketaan oikeuksien tarkistuksia käyttämällä oletusarvoista FND-käytäntöä."},

      /**
       * BATCH ERROR NUMBERS
       */
      // the request executions for the request do not match
      {"ESS-02200", "Pyynnön käsittelyt pyynnön {0} kohdalla eivät vastaa toisiaan."},

      /**
       * WebService JOB DEFINITION
       */
      // Failed to deliver the WebService call-back for message ({0}) for Request ({1}).
      {"ESS-02220", "Web-palvelun vastakutsun toimitus sanomalle {0} epäonnistui pyynnölle {1}."},

      /**
       * ESS SERVER
       */
      // Cannot find a request with the given id.
      {"ESS-05010", "Pyyntöä {0} ei löydy."},
      // Request has been set to the state {1}.
      {"ESS-05011", "Pyyntö {0} on asetettu tilaan {1}."},
      // Request has been set to the state {2}, previous state was {1}.
      {"ESS-05012", "Pyyntö {0} on asetettu tilaan {2}. Edellinen tila oli {1}."},
      // A generic ESS error
      {"ESS-05000", "Virhe. {0}"},
      // Product version and build.
      {"ESS-05015", "Oracle Enterprise Scheduler. Versio: {0}, koontiversio: {1}"},
      // Runtime store schema name, version and state.
      {"ESS-05016", "Oracle Enterprise Scheduler -ohjelman ajonaikainen säilö. Kaavan nimi: {0}, versio: {1}, tila: {2}"},

      /**
       * TRANSACTION ERROR NUMBERS
       */
      // Start transaction failed.
      {"ESS-05021", "Tapahtuman aloitus epäonnistui."},
      // Commit transaction failed.
      {"ESS-05022", "Tapahtuman vahvistus epäonnistui."},
      // Rollback transaction failed.
      {"ESS-05023", "Tapahtuman peruutus epäonnistui."},
      // Set transaction timeout failed.
      {"ESS-05024", "Tapahtuman aikakatkaisun määrittäminen epäonnistui."},
      // Error occurred while processing the transaction.
      {"ESS-05025", "Virhe tapahtuman käsittelyssä. Tapahtumaa voidaan yrittää uudelleen."},

      /**
       * JNDI error numbers
       */
      // No JNDI resource found for {0}.
      {"ESS-05038", "JNDI-resurssia ei löydy kohteelle {0}."},
      // Error occurred when closing JNDI naming context.
      {"ESS-05039", "Virhe JNDI-nimeämiskontekstin sulkemisessa."},

      /**
       * CONNECTION error numbers
       */
      // Commit connection failed.
      {"ESS-05043", "SQL-tapahtuman vahvistus epäonnistui."},
      // Rollback connection failed.
      {"ESS-05044", "SQL-tapahtuman peruutus epäonnistui."},
      // Error occurred while operating the result set. {0}
      {"ESS-05045", "Virhe SQL-tulosjoukon käytössä. {0}"},
      // Error occurred when closing the result set.
      {"ESS-05046", "SQL-tulosjoukon sulkeminen epäonnistui."},
      // Error occurred when closing the statement.
      {"ESS-05047", "SQL-lauseen sulkeminen epäonnistui."},
      // Error occurred when getting the connection.
      {"ESS-05048", "Tietokantayhteyden haku epäonnistui."},
      // Error occurred when closing the connection.
      {"ESS-05049", "Tietokantayhteyden sulkeminen epäonnistui."},

      //error occurred setting object of type {0} in a CompositeData
      {"ESS-05053", "Tyyppiä {0} olevan objektin määrittäminen kohteeseen CompositeData epäonnistui."},
      // error occurred creating a CompositeData for field {0}
      {"ESS-05054", "CompositeData-objektin määrittäminen kohteeseen {0} epäonnistui."},
      // An invalid request state transition attempt is rejected. {0} - the old state, {1} - the new state, {2} - request ID
      {"ESS-05055", "Virheellinen tilan siirtymä kohteesta {0} kohteeseen {1} pyynnölle {2}."},
      // A request search field {0} does not allow the selected comparator {1}. {2} is the list of supported comparators.
      {"ESS-05101", "Vertailuohjelmaa {1} ei voi käyttää kyselykentän {0} kanssa. Sallittuja vertailuohjelmia ovat: {2}."},
      // A request search field {0} does not allow the operator {1}. {2} is the list of supported operators. 
      {"ESS-05100", "Operaattoria {1} ei voi käyttää kyselykentän {0} kanssa. Sallittuja operaattoreita ovat: {2}."},

      // A request search field {0} does not allow the value type {1}. {2} is the list of supported value types.
      {"ESS-05102", "Arvotyyppiä {1} ei voi käyttää kyselykentän {0} kanssa. Sallittuja arvotyyppejä ovat: {2}."},
      //A request search field {0} does not allow a null value.
      {"ESS-05103", "Tyhjä arvo on virheellinen kyselykentässä {0}."},
      // Metadata of type {0} cannot be customized; {1} is the list of customizable types.
      {"ESS-05105", "Tyypin {0} metatietoja ei voi räätälöidä.  Vain seuraavantyyppisiä metatietoja voi räätälöidä: {1}."},
      // A value of type {1} cannot be set for the property {0}; {2} is the list of allowed types.
      {"ESS-05106", "Ominaisuudelle {0} ei voi määrittää arvoa, jonka tyyppi on {1}.  Ominaisuuden {0} arvot voivat olla vain seuraavantyyppisiä: {2}."},
      // Error parsing the metadata object id string.
      {"ESS-05107", "Virhe metatieto-objektin tunnistemerkkijonon jäsennyksessä: {0}"},
      //During the MO resolution the resolved type does not match with the user provided type.
      {"ESS-05108", "Käyttäjän antama kohteen {0} metatietojen tyyppi ei vastaa kohteen {1} metatietojen tyyppiä metatieto-objektin tunnistemerkkijonossa"},
      //An error occurred in one item in a metadata query results. The query will continue but the metadata items with the name {0} will be missing. This may affect the query results.
      {"ESS-05109", "Yhdessä metatietokyselyn tuloksessa ilmeni seuraava virhe:\n{1}\nKysely jatkuu, mutta metatiedot, joiden nimi on {0}, jäävät pois käytöstä. Tämä saattaa vaikuttaa kyselyn tuloksiin."},
      //Metadata retrieval error. Object name {0}, object type {1}.
      {"ESS-05110", "Virhe haettaessa metatieto-objektia, jonka nimi on {0} ja tyyppi {1}."},
      //Metadata bulk customization input file {0} is missing or unreadable.
      {"ESS-05111", "Metatietojen joukkoräätälöinnin syötetiedostoa {0} ei ole tai sitä ei voi lukea."},
      //Metadata bulk customization output file {0} cannot be written to.
      {"ESS-05112", "Metatietojen joukkoräätälöinnin tulostetiedostoon {0} ei voi kirjoittaa."},
      //The type of argument is not supported: {0}
      {"ESS-05113", "Argumentin tyyppiä ei tueta: {0}"},
      // Cannot acknowledge {0} in work unit {1}. {2}
      {"ESS-05114", "Ei voitu sisäänkuitata kohdetta {0} työyksikköön {1}. {2}"},
      //Validation of work unit {1} in {0} for request {2} failed. {3}
      {"ESS-05104", "Kohteessa {0} työyksikön {1} tarkistus pyynnön {2} kohdalla epäonnistui. {3}"},
      //The {0} attribute in connections.xml for ESS is null. Please verify that the adf-domain-config is configured for ESS.
      {"ESS-05202", "ESS:n connections.xml-tiedoston {0} ominaisuushaku palauttaa null-arvon. Tarkista, että adf-domain-config on määritetty ESS:lle."},
      //The {0} attribute in connections.xml for ESS returns an EL-expression exception. Please verify that the adf-domain-config is configured for ESS.
      {"ESS-05203", "ESS:n connections.xml-tiedoston {0} ominaisuushaku palauttaa selvittämättömän EL-lausekkeen poikkeuksen. Tarkista, että adf-domain-config on määritetty ESS:lle."},
      //Caught NamingException getting EssConnection {0}
      {"ESS-05204", "NamingException-poikkeus EssConnection-yhteyden {0} haussa."},
      //Error reading EssConnection credentials from the adf-domain-config configuration
      {"ESS-05205", "Virhe EssConnection-merkkien luvussa adf-domain-config-kokoonpanosta."},
      //Error writing EssConnection credentials to the adf-domain-config configuration
      {"ESS-05206", "Virhe EssConnection-merkkien kirjoituksessa adf-domain-config-kokoonpanoon."},
      // Unable to create metadata service mbean.
      {"ESS-05704", "Virhe MetadataService-MBeanin luonnissa. {0}"},
      //MDS repository failed to save object of type {0} with name {1} in application {2}.
      {"ESS-05705", "Kohteen {0} tallennus nimellä {1} sovelluksessa {2} epäonnistui."},
      //MDS repository does not have object of type {0} with name {1} in application {2}.
      {"ESS-05706", "{0} nimellä {1} ei ole olemassa sovelluksessa {2}."},
      //MDS repository already has object of type {0} with name {1} in application {2}.
      {"ESS-05707", "{0} nimellä {1} on jo olemassa sovelluksessa {2}."},
      //MDS repository failed to delete object of type {0} with name {1} in application {2}.
      {"ESS-05708", "Kohteen {0} poisto nimellä {1} sovelluksessa {2} epäonnistui."},

      // Unable to createServiceMBeans.
      {"ESS-05490", "Service MBeans -rekisteröinti epäonnistui."},
      // Validation failed for JobSet step {0}.
      {"ESS-05710", "Tarkistusvirhe tarkistettaessa JobSet-vaihetta {0}."},
      // metadata parameter name {0} begins with reserved word {1}
      {"ESS-05709", "Metatietoparametri {0} alkaa sanalla {1}, joka on varattu parametrin avainsana."},
      // metadata parameter name {0} cannot have a value {1} as the value is reserved
      {"ESS-05715", "Metatietoparametrilla {0} ei voi olla arvoa {1}, koska {1} on varattu arvo."},
      // metadata parameter name {0} cannot have an empty or null value
      {"ESS-05716", "Metatietoparametrin {0} arvo ei voi olla tyhjä tai null."},

      //Unable to create metadata service instance. 
      {"ESS-05700", "Metatietopalveluilmentymän haku epäonnistui. {0}"},
      //Failed to create metadata service handle.
      {"ESS-00500", "Metatietopalvelun kahvan luonti epäonnistui."},
      //metadataServiceHandle is null
      {"ESS-00503", "MetadataServiceHandle on tyhjä."},
      //Failed to close metadata service handle
      {"ESS-00501", "Metatietopalvelun kahvan sulkeminen epäonnistui."},
      // Cannot query on empty value for the field {0}.
      {"ESS-05711", "Tyhjää arvoa ei voi käyttää kentän {0} kyselyssä."},
      // Metadata type missing
      {"ESS-00502", "Metatieto-objektin tyyppi on määritettävä"},
      //The metadata object with id = {0} cannot be deleted since it in the following restricted packages: {1}. However, metadata in the customer namespace {2} can be deleted.
      {"ESS-05712", "Metatieto-objektia, jonka tunnus on {0}, ei voi poistaa, koska se kuuluu johonkin seuraavista rajoitetuista paketeista: {1}. Räätälöidyllä nimialueella, {2}, olevan metatiedon voi kuitenkin poistaa."},
      //The metadata object with id = {0} cannot be updated since it in the following restricted packages: {1}. However, metadata in the customer namespace {2} can be updated.
      {"ESS-05713", "Metatieto-objektia, jonka tunnus on {0}, ei voi päivittää, koska se kuuluu johonkin seuraavista rajoitetuista paketeista: {1}. Asiakasnimialueella, {2}, olevan metatiedon voi kuitenkin päivittää."},
      //The metadata object with id = {0} cannot be customized since it is not originated from the following metadata packages: {1}. However, metadata in the customer namespace {2} can not be customized.
      {"ESS-05714", "Metatieto-objektia, jonka tunnus on {0}, ei voi räätälöidä. Vain seuraavien pakettien metatiedot voidaan räätälöidä: {1}. Asiakasnimialueella, {2}, olevaa metatietoa ei voi kuitenkaan räätälöidä."},

      //Failed to create a runtime service instance.
      {"ESS-06000", "Ajonaikaisen palveluilmentymän haku epäonnistui. {0}"},
      //Failed to close runtime service handle
      {"ESS-06002", "Ajonaikaisen palvelun kahvan sulkeminen epäonnistui. {0}"},
      //runtime service system error.
      {"ESS-06003", "Virhe ajonaikaisessa järjestelmäpalvelussa. {0}"},

      // error in setting a filter for a CompositeData
      {"ESS-01067", "Virhe määritettäessä suodatinta CompositeData-kohteelle."},
      // {0} - received type, {1} - filter value
      {"ESS-01068", "Odottamaton tyyppi, {0}, suodatinarvolle {1}."},
      // {0} - filter name
      {"ESS-01069", "Virheellinen Null-syöte suodattimelle {0}."},

      // Triggers are not supported.
      {"ESS-01176", "Herättimiä ei tueta."},

      //Could not find the request for request id: {0}.
      {"ESS-06100", "Määritettyä tunnusta {0} vastaavaa pyyntöä ei löydy."},
      //Unable to create RuntimeService MBean.
      {"ESS-06102", "Virhe RuntimeService-MBeanin luonnissa."},

      /**
       * ESS JMS RESOURCE ADAPTER
       */
      // ESS resource adapter starting.
      {"ESS-06500", "ESS-resurssisovitin käynnistetään."},
      // ESS resource adapter stopping.
      {"ESS-06501", "ESS-resurssisovitin pysäytetään."},
      
       //Activating endpoint for {0}.
       {"ESS-06502", "Loppupisteen aktivointi kohteelle {0}."},
       //Deactivating endpoint for {0}.
       {"ESS-06503", "Loppupisteen aktivoinnin poistaminen kohteelle {0}."},
       //{0} is unversioned ESS core application. Unversioned core applications will be 
       // removed and not supported in future releases. Certain operations are supported only on versioned applications."
       {"ESS-06534", "{0} on versioimaton ESS-pääkonesovellus. Versioimattomat pääkonesovellukset poistetaan, eikä niitä tueta tulevissa versioissa. Tiettyjä toimintoja tuetaan vain versioiduissa sovelluksissa."},
      
      
      /**
       * ESS Application/Request Processor registration
       */
      //Registering application {0} using class loader {1}
      {"ESS-06510", "Sovellus {0} rekisteröidään luokkalataajan avulla: {1}"},
      //registered application - {0}, adfConfigUrl - {1}, connUrl - {2}
      {"ESS-06511", "Rekisteröity sovellus: {0}\nadfConfigUrl: {1}\nconnUrl: {2}"},
      //Removed registered configurations for application - {0}.
      {"ESS-06512", "Poistettiin sovelluksen {0} rekisteröity kokoonpano."},
      //application, {0}, is already registered.
      {"ESS-06514", "Sovellus {0} on jo rekisteröity."},
      //Application logical name, {0}, is already registered by the following applications (with possible cross tenancy): {1}.
      {"ESS-06515", "Sovelluksen looginen nimi, {0}, on jo käytössä seuraavissa käyttöönotetuissa sovelluksissa (mahdollisesti eri toimialueilla): {1}."},
      //Application user name, {0}, is already registered by the following applications (with possible cross tenancy): {1}.
      {"ESS-06516", "Sovelluksen käyttöönotettu nimi, {0}, on jo käytössä seuraavissa loogisissa sovelluksissa (mahdollisesti eri toimialueilla): {1}."},
      //{0} is a reserved keyword, which cannot be a logical application name.
      {"ESS-06517", "Loogisen sovelluksen nimi {0} on varattu avainsana."},

      /**
       * ESS REQUEST PROCESSOR
       */
      //Dispatcher instance startup failure.
      {"ESS-06521", "Pyynnön jakajaprosessin käynnistys epäonnistui."},
      //Scheduler instance startup failure.
      {"ESS-06522", "Pyynnön käsittelyohjelman käynnistys epäonnistui."},
      //System event service startup failure.
      {"ESS-06523", "Järjestelmän tapahtumapalvelun käynnistys epäonnistui."},
      // Lifecycle event service startup failure.
      {"ESS-06529", "Muutostapahtumapalvelun käynnistys epäonnistui."},
      //Application event service startup failure.
      {"ESS-06524", "Sovelluksen tapahtumapalvelun käynnistys epäonnistui."},
      //Watchdog startup failure.
      {"ESS-06525", "Tahdistusseurannan käynnistys epäonnistui."},
      //Configuration data update failure.
      {"ESS-06526", "Kokoonpanotietojen päivitys epäonnistui."},
      //Delegate request tracker startup failure.
      {"ESS-06527", "Siirretyn seurannan käynnistys epäonnistui."},
      //Work unit processor startup failure.
      {"ESS-06528", "Työyksikön työntekijän käynnistys epäonnistui."},

      //dispatcher start error, inserts: current dispatcher state
      {"ESS-06530", "Jakajaprosessia ei voi käynnistää, kun sen tila on {0}."},
      //dispatcher stop error, inserts: current dispatcher state
      {"ESS-06531", "Jakajaprosessia ei voi pysäyttää, kun sen tila on {0}."},
      //scheduler start error, inserts: current scheduler state
      {"ESS-06532", "Käsittelyohjelmaa ei voi käynnistää, kun sen tila on {0}."},
      //scheduler stop error, inserts: current scheduler state
      {"ESS-06533", "Käsittelyohjelmaa ei voi pysäyttää, kun sen tila on {0}."},
      //{0} - application logical name
      {"ESS-06538", "Kohteella {0} ei ole loppupistettä."},
      // {0} - application logical name
      {"ESS-06539", "Kohteelle {0} ei voitu luoda päätepistettä."},
      //{0} - application logical name
      {"ESS-06543", "Sovelluksen {0} loppupisteen aktivoinnin poisto epäonnistui."},
      //The application {0} does not have endpoint for dispatcher execution.
      {"ESS-06540", "Loppupisteen haku sovelluksen {0} jakajaprosessin suoritusta varten epäonnistui."},
      //Error occurred while dispatching the application {0}.
      {"ESS-06541", "Virhe sovelluksen {0} lähetystoiminnon aikana."},
      //Error occurred when exporting applications for the dispatching.
      {"ESS-06542", "Virhe sovellusten viennissä lähetykseen. "},

      /**
       * ESS Event Service
       */
      //{0}=Event Handling Job Id; Error occurred while handling the event trigger job({0}).
      {"ESS-06551", "Virhe tapahtuman {0} käsittelylaukaisimessa."},
      //{0}=Event Handling Job Id; {1}=Request Id; Error occurred while handling event ({0}) doclist for request ({1}).
      {"ESS-06552", "Virhe tapahtuman {0} pyynnön {1} käsittelylaukaisimessa."},
      //{0}=Event Handling Job Id; {1}=Request Id; Error occurred while handling lifecyle event ({0}) for request ({1}).
      {"ESS-06553", "Virhe tapahtuman {0} pyynnön {1} elinkaaren käsittelyssä."},

      //{0} - watchdog work name
      {"ESS-06557", "Tahdistustyöntekijän {0} käynnistys epäonnistui."},
      //The application {0} does not have endpoint for watchdog execution.
      {"ESS-06558", "Loppupisteen haku sovelluksen {0} tahdistuksen suoritusta varten epäonnistui."},
      //Error occurred while watching the application {0}.
      {"ESS-06559", "Virhe sovelluksen {0} tahdistuksen valvonnassa."},
      //Event Handling work encountered an exception
      {"ESS-06560", "Tapahtumatyöntekijä kohtasi virheen. "},

      //{0} - scheduled job name
      {"ESS-06570", "Työtehtävän {0} metatiedon haku epäonnistui."},
      //{0} - workDefName of the work definition which has to be started to make the job runnable
      {"ESS-06573", "Työtehtävän {0} käynnistäminen epäonnistui."},
      //{0} - job name
      {"ESS-06574", "Työtehtävän {0} näännytyssäikeen käynnistäminen epäonnistui."},

      //{0} - exception message
      {"ESS-06588", "Sisäisen ESS-työtehtävän sidos epäonnistui. {0}."},
      //{0} - job name
      {"ESS-06575", "Ohitetaan ei-aktiivinen työtehtävä {0}."},
      //Binding the default job.
      {"ESS-06576", "Sidotaan oletustyötehtävä."},
      //Binding internal ESS job.
      {"ESS-06589", "Sidotaan sisäistä ESS-työtehtävää."},
      //{0} - workShift name, {1} - job name
      {"ESS-06577", "Ohitetaan työtehtävän {1} ei-aktiivinen työvuoro {0}."},

      //{0} - job name
      {"ESS-06578", "Työtehtävä {0} käynnistettiin."},
      //{0} - job name
      {"ESS-06579", "Työtehtävä {0} pysäytettiin."},
      //{0} - job name
      {"ESS-06584", "Työtehtävän {0} metatietoja ladataan."},
      //{0} - job name
      {"ESS-06580", "Ohitetaan virheellinen työtehtävä {0}."},
      //{0} - job binding
      {"ESS-06581", "Ohitetaan virheellinen työtehtävän sidos {0}."},
      //{0} - job name
      {"ESS-06582", "Ohitetaan valmistunut työtehtävä {0}."},
      //{0} - job name
      {"ESS-06583", "Ei voi poistaa sidottua työtehtävää {0}."},
      //{0} - job name
      {"ESS-06587", "Virheellinen sidotun työtehtävän {0} päivitys."},
      //{0} - job name, {1} - work shift name
      {"ESS-06585", "Työtehtävää {0} ei voi sitoa virheellisen työvuoron {1} takia."},
      //{0} - job name
      {"ESS-06586", "Työtehtävässä on oltava vähintään yksi sidottava työvuoro, {0}."},

      //For the scheduled job {0}, the override definition is invalid {1}
      {"ESS-06645", "Työtehtävän {0} erityismääritys on luotu väärin ja virheellinen. {1}"},
      //Job Exclusion without set exclusion data for scheduled job {0}
      {"ESS-06646", "Poissulkevan sidonnan erityismääritys ei voi olla tyhjä, työtehtävä {0}."},
      //Exclusive mode is not allowed for a restricted {1} binding, job {0}.
      {"ESS-06647", "Poissulkeva tila ei ole sallittu rajatulle {1}-sidokselle. Työtehtävä: {0}."},

      //{0} - work shifts string, {1} - job name
      {"ESS-06571", "Työtehtävän {1} työvuorojen metatietojen ({0}) haku epäonnistui."},
      //{0} - schedule string, {1} - job name
      {"ESS-06572", "Työtehtävän {1} aikataulun metatietojen ({0}) haku epäonnistui."},

      //Work encountered an exception with scheduled job {0}.
      {"ESS-06590", "Työntekijä kohtasi virheen työtehtävässä {0}. "},

      //Error occurred while processing the request event {0} for application ({1})
      {"ESS-06592", "Virhe sovelluksen {1} pyynnön {0} käsittelyssä."},
      //Missing required attributes {0} in the  received message for work scheduled job {1}.
      {"ESS-06593", "Vaadittua omaisuutta {0} ei ole työtehtävää {1} varten saadussa viestissä."},
      //Scheduling additional jobs for the job {0} failed. {1}
      {"ESS-06594", "Lisätöiden aikatauluttaminen työtehtävälle {0} epäonnistui. {1}"},
      //The request history update failed for request {0}.
      {"ESS-06595", "Pyyntöhistorian päivittäminen pyynnölle {0} epäonnistui."},

      //Work unit processor encountered an exception.
      {"ESS-06640", "Työntekijä kohtasi virheen."},
      // The entry work failed with an exception..{0} error message
      {"ESS-06641", "Lisätyön ajoitus epäonnistui. {0}"},

      //Request processor {0} failed, process phase is {1}
      {"ESS-06610", "Käsittelypyyntö {0} epäonnisui, {1} vaihe."},
      //Failed to collect the event content for the event {0}.
      {"ESS-06617", "Tapahtuman tietojen poiminta tapahtumalle nimeltä {0} epäonnistui. "},
      //Error occurred while notifying the event {0} for the request {1}
      {"ESS-06618", "Virhe lähetettäessä tapahtumaa {0}, pyyntö {1}, pyynnön kuuntelijoille. "},
      //Error occurred when executing the event listener for the event {0} for the application {1}.
      {"ESS-06619", "Virhe suoritettaessa tapahtuman {0}, sovellus {1}, herätinkäsittelyä. "},
      //The application {0} does not have endpoint.
      {"ESS-06620", "Loppupisteen haku sovellukselle {0} epäonnistui."},
      //Error occurred while invoking the endpoint for application {0}
      {"ESS-06621", "Virhe kutsuttaessa sovelluksen {0} päätepistettä."},
      //{0} - application logical name {1} - methodName
      {"ESS-06622", "Virhe kutsuttaessa sovelluksen {0} päätepistettä. Menetelmä: {1}."},
      
      //Error occurred while starting the job management work
      {"ESS-06630", "Virhe käynnistettäessä työn hallinnan työtä."},
      //Cannot allocate a thread; the maximum thread count of the pool is reached: {0}
      {"ESS-06631", "Säiettä ei voi määrittää. Tälle varannolle on määritetty enimmäismäärä säikeitä: {0}"},
      //Cannot allocate a thread; the maximum thread count of the work station for the pool is reached: {0}
      {"ESS-06632", "Säiettä ei voi määrittää. Tälle varannolle on määritetty työaseman enimmäismäärä säikeitä: {0}"},
      //Failed to ack in the event work {0} of the event {1}, request {2}.
      {"ESS-06700", "Tapahtuman {1} tapahtumatyön {0} sisäänkuittaus epäonnistui. Pyyntö: {2}. "},
      //Failed to publish a listener event {1} for the request {2} while processing the work {0}.
      {"ESS-06701", "Pyynnön kuuntelutapahtuman julkaisu epäonnistui työn {0} käsittelyn aikana. Tapahtuma: {1}, pyyntö: {2}. "},
      //{0} - event name, {1} - request id
      {"ESS-06710", "Pyynnön {1} tapahtumaa {0} ei voi lähettää tapahtuman kuuntelijaan."},
      //Error occurred while invoking the event listener for the request {0}, event name {1}, event request {2}.
      {"ESS-06711", "Virhe kutsuttaessa tapahtuman kuuntelijaa pyynnölle {0}. Tapahtuman nimi: {1}, tapahtumapyyntö: {2}"},
      //Event listener work for the event {0} for the request {1}., state: [{2}], message: [{3}]      
      {"ESS-06712", "Tapahtuman kuuntelijan toimi tapahtumalle {0}, pyynnölle {1}. Tila: [{2}], sanoma: [{3}]"},
      //The delivery limit for the event {0} for the request {1} is reached. The further trial of the event delivery is no longer possible.   
      {"ESS-06713", "Tapahtuman {0} toimitusraja on saavutettu, pyyntö {1}. Toimitusta ei enää yritetä uudelleen."},
      //Authentication failed for user {0} in delivering an event {1} for the request {2} . The event will be delivered as anonymous user and likely permission errors will occur. The exception is: [{3}]   
      {"ESS-06714", "Käyttäjän {0} todennus epäonnistui. Pyynnön {2} tapahtuma {1} lähetetään kutsuna, jolla ei ole oikeuksia. Virhe: [{3}]"},
      //Error occurred in the request dispatcher while processing the event {0} of the request {1}.
      {"ESS-06800", "Virhe pyynnönjakajan suorittaman pyynnön {1} tapahtumaa {0} käsiteltäessä."},
      //The request {0} is of state {1}; skipping to process.
      {"ESS-06802", "Pyyntö {0} on tilassa {1}. Jätetään käsittely väliin."},
      //The request {0} is of state {1}; skipping to process and it will be removed from the queue.
      {"ESS-06803", "Pyyntö {0} on tilassa {1}. Jätetään käsittely väliin ja poistetaan odotusjonosta."},
      //The request {0} is EXPIRED; skipping to process and it will be removed from the queue.
      {"ESS-06804", "Pyyntö {0} on VANHENTUNUT. Jätetään käsittely väliin ja poistetaan odotusjonosta."},
      //The request {0} is in an illegal state {1} ({2}); skipping to process and it will be removed from the queue.
      {"ESS-06805", "Pyyntö {0} on laittomassa tilassa {1} ({2}). Jätetään käsittely väliin ja poistetaan odotusjonosta."},
      //The request {0} cannot be found in the runtime store; skipping to process and it will be removed from the queue.
      {"ESS-06806", "Pyyntöä {0} ei löydetty ajonaikaisesta muistista. Jätetään käsittely väliin ja poistetaan odotusjonosta."},
      //Error occurred when dispatching requests.
      {"ESS-06807", "Virhe pyyntöjä lähetettäessä. "},
      //Error occurred in the request dispatcher while processing the request {0}
      {"ESS-06816", "Virhe pyynnönjakajan pyynnön {0} käsittelyssä. "},
      //The suspended request {0} does not have children requests to resume.
      {"ESS-06817", "Keskeytetyllä pyynnöllä {0} ei ole alemman tason pyyntöjä. Pyynnön suoritusta jatketaan."},
      //{1} request's schedule fetching error
      {"ESS-06820", "Aikataulun haku pyynnölle {1} epäonnistui. "},
      //The internal error {1} when updating the error information for the request {0}
      {"ESS-06821", "Virhetietojen päivitys pyynnölle {0} epäonnistui. {1}"},
      //Error occurred when processing the post-run work for the request {0}, workId is {1}.
      {"ESS-06830", "Pyynnön {0} suorituksen jälkeisiä töitä käsiteltäessä tapahtui virhe. WorkId: {1}"},
      //Error occurred while processing the post-run work for the request {0}. Status is {1}, process phase is {2} workId {3}.
      {"ESS-06831", "Suorituksen jälkeisten töiden käsittely epäonnistui pyynnölle {0}. Tila on {1}, prosessin vaihe on {2}. WorkId: {3}"},

      /**
       * ESS Message Processor
       */
      //Error occurred in the request processor while processing the event {0} of the request {1}.
      {"ESS-07000", "Pyyntökäsittelijän tekemän pyynnön {1} tapahtuman {0} käsittelyssä tapahtui virhe."},
      //Failed to process request {0}.
      {"ESS-07001", "Virhe käsiteltäessä pyyntöä {0}."},
      //{0} - requestId, {1} - error
      {"ESS-07019", "Virhe käsiteltäessä pyyntöä {0}. {1}"},
      //Runnable not available for request {0}.
      {"ESS-07002", "Järjestelmän suoritettavaa käärettä pyynnölle {0} ei voitu saada."},
      //Execution for the request {0} warned. Reason: {1}
      {"ESS-07003", "Pyynnön {0} suoritusvaroitus. Syy: {1}"},
      //Execution for the request {0} threw error. Reason: {1}
      {"ESS-07004", "Pyynnön {0} suoritusvirhe. Syy: {1}"},
      //Execution for the request {0} cancelled. Reason: {1}
      {"ESS-07005", "Pyynnön {0} suoritus peruutettu. Syy: {1}"},
      //Error occurred while cancelling the execution for the request {0}.
      {"ESS-07006", "Pyynnön {0} suorituksen peruutus epäonnistui."},
      //Illegal action ({0}) returned from preprocess for the request {1}. Setting to {2}.
      {"ESS-07012", "Virheellinen toiminta ({0}) palautui esikäsittelystä pyynnölle {1}. Asetetaan tilaan {2}."},
      //Illegal action ({0}) returned from postprocess for the request {1}. Setting to {2}.
      {"ESS-07013", "Virheellinen toiminta ({0}) palautui jälkikäsittelystä pyynnölle {1}. Asetetaan tilaan {2}."},
      //Delay the processing of the request {0} by {1} minutes.
      {"ESS-07014", "Viivytetään pyynnön {0} käsittelyä {1} minuutilla."},
      //Error occurred during the purge database work for the request {0}.
      {"ESS-07015", "Virhe pyynnön {0} tietokantatyön puhdistuksen aikana."},
      //Error occurred while processing the update for the request {0}
      {"ESS-07016", "Virhe pyynnön {0} päivitystapahtuman käsittelyssä."},
      //The update for the request {0} cannot be processed for the state of {1}.
      {"ESS-07017", "Pyynnön {0} päivitystapahtumaa ei voi käsitellä tilassa {1}."},
      //Failed to get the endpoint of the application {0}.
      {"ESS-07020", "Sovelluksen {0} loppupisteen haku epäonnistui."},
      //Invalid work unit action for the request {0}. The work unit {1} has action ({2}).
      {"ESS-07021", "Virheellinen työyksikön toiminto pyynnölle {0}, työyksikkö {1}, toimi {2}."},
      //Invalid work unit action ({0}) for the work unit {1}.
      {"ESS-07060", "Virheellinen työyksikön toiminto {0} työyksikölle {1}."},

      //Invalid endpoint action for the request {0} phase {1}. The action = {2}
      {"ESS-07022", "Virheellinen loppupistetoimi pyynnölle {0}, vaihe {1}, toimi {2}."},
      //The update for the request {0} cannot be processed for the state of {1}.
      {"ESS-07018", "Pyynnön {0} päivitystapahtumaa ei voi käsitellä tilassa {1}."},
      //Error occurred while processing the expired requests.{0}.
      {"ESS-07023", "Virhe käsiteltäessä aikakatkaistuja pyyntöjä. {0}."},

      //Error occurred when initializing the update work unit processing for the request {0},incoming asynch state is {1}.  Error message = [{2}] {3}.
      {"ESS-07061", "Virhe alustettaessa päivityksen työyksikön käsittelyä pyynnölle {0}. Saapuva asynkroninen tila on {1}. Virhesanoma: [{2}] {3}"},
      //The update for the request {0} has been rejected. {1}. Outcome state: {2}. Outcome message: {3}. Message body: {4}
      {"ESS-07024", "Pyynnön {0} päivitystapahtuma hylätään. {1}. Tuloksen tila: {2}. Tulosviesti: {3}. Viestin runko: {4}."},
      //Failed to assign an async worker to request {0}. ({1}, {2}). ExecutionType = {3}.
      {"ESS-07025", "Asynkronisen työntekijän määrittäminen pyynnölle {0} epäonnistui. ({1}, {2}). ExecutionType = {3}."},
      //Failed to release an async worker from request {0}. ({1}, {2}). ExecutionType = {3}.
      {"ESS-07026", "Asynkronisen työntekijän vapauttaminen epäonnistui pyynnössä {0}. ({1}, {2}). ExecutionType = {3}."},
      //Missing asynchronous throttle configuration for workshift = {0}
      {"ESS-07029", "Kohteelle Workshift = {0} ei ole asynkronisen kuristuksen määritystä."},
      //Failed to finish request {0}.
      {"ESS-07027", "Pyynnön {0} päättäminen epäonnistui."},
      //Error occurred while invoking the endpoint for request {0}.  Verify the logical application {1} state.
      {"ESS-07028", "Virhe pyynnön {0} sovelluksen päätepisteen kutsussa tai suorituksessa. Tarkista loogisen sovelluksen {1} tila."},
      //Returning the update work unit {0} for the request {1} which may already have been running. Redelivery is possible.
      {"ESS-07030", "Palautetaan päivityksen työyksikkö {0} pyynnölle {1}, joka on ehkä ollut suoritettavana. Uudelleentoimitus on mahdollinen."},
      //Work unit execution attempt {0} doesn't match the request {2} execution attempt {1}.
      {"ESS-07032", "Työyksikön suoritusyritys, {0}, ei vastaa pyynnön suoritusyritystä, {1}, pyynnölle {2}."},
      //The work logic indicates that a system fault has occurred during the async Java execution of request {0}.  Work fault is: {1}
      {"ESS-07033", "Työn logiikka osoittaa, että pyynnön {0} asynkronisen Java-työn suorituksessa tapahtui järjestelmävirhe. Työvirhe: {1}."},
      //The work logic indicates that a business fault has occurred during the async Java execution of request {0}.  Work fault is: {1}
      {"ESS-07034", "Työn logiikka osoittaa, että pyynnön {0} asynkronisen Java-työn suorituksessa tapahtui liiketoimintavirhe. Työvirhe: {1}."},
      //The work logic indicates that a warning has occurred during the async Java execution of request {0}.  Work fault is: {1}
      {"ESS-07035", "Työn logiikka osoittaa, että pyynnön {0} asynkronisen Java-työn suorituksessa saatiin varoitus. Työvaroitus: {1}."},
      //A system fault has occurred processing request {0} and it could not be resumed.  Please check server logs. (process phase = {1})
      {"ESS-07036", "Käsiteltäessä pyyntöä {0} tapahtui järjestelmävirhe, josta sitä ei voi palauttaa. Tarkista palvelinlokit. (Prosessin vaihe = {1})."},
      //Error occurred when performing the substitutions for request {0}.
      {"ESS-07037", "Virhe tehtäessä korvauksia pyynnölle {0}"},
      //Error occurred when initializing the work context extensions in the step for the request {0}.  Process phase = {1}. 
      {"ESS-07038", "Pyynnön {0} työn kontekstilaajennusten alustus epäonnistui vaiheessa {1}"},
      //Error occurred when clearing the work context in the step for the request {0}.  Process phase = {1}. 
      {"ESS-07039", "Pyynnön {0} työn kontekstin puhdistus epäonnistui vaiheessa {1}"},
      //Cannot get alternative environment for the application {0}.
      {"ESS-07041", "Sovelluksen {0} vaihtoehtoisen ympäristön noutaminen epäonnistui."},
      //Error occurred when closing work request context for the work request {0}.
      {"ESS-07040", "Pyynnön {0} työn kontekstin päättäminen epäonnistui"},
      // The expected class ({0}) is not available for the request state {1}
      {"ESS-07042", "Odotettu luokka {0} ei ole pyyntötilan {1}käytettävissä"},
      //Error occurred when getting the request file directory of the environment for the request {0}
      {"ESS-07043", "Pyynnön {0} ympäristön pyyntötiedostohakemiston haku epäonnistui"},
      //failed to create instance for EJB work request {0}
      {"ESS-07044", "Ei voitu luoda instanssia EJB-työpyynnölle {0}"},
      //failed to execute the EJB work request {0}. error: {1}
      {"ESS-07045", "Ei voitu suorittaa EJB-työpyyntöä {0}. Syy: {1}"},
      //failed to cancel the EJB work request {0}
      {"ESS-07046", "EJB-työpyynnön {0} peruutus epäonnistui"},
      //{0} is missing in the work definition of the request {1}.
      {"ESS-07047", "Metatietojen parametria {0} ei määritetty pyynnön {1} työmäärityksessä."},
      //failed to load the credential. csf-key - {0}, request - {1} 
      {"ESS-07048", "Virhe haettaessa valtuuksia CSF-avaimelle {0} pyynnön {1} käsittelyssä."},
      //failed to load the ESS configuration for the application {0} and request - {1} 
      {"ESS-07049", "Virhe haettaessa ESS-määritystä sovellukselle {0} pyynnön {1} käsittelyssä."},
      //Refresh runtime compatibilities for the request {0}.
      {"ESS-07050", "Päivitetään ajonaikaisia epäyhteensopivuuksia pyynnölle {0}."},
  
      /**
       * ESS SPAWN AGENT PROCESSOR
       */
      //The workDirectory {1} attached with the request {0} non-existing or non-accessible.
      {"ESS-07200", "Polveutetulle työpyynnölle {0} on määritetty virheellinen workDirectory-hakemisto: kohdetta {1} ei ole."},
      //Error occurred while starting the spawnAgent for request {0}.
      {"ESS-07201", "Virhe spawnAgent-kohteen käynnistyksessä polveutetulle työpyynnölle {0}."},
      //{0} - requestId
      {"ESS-07202", "Virhe tulostevirran avauksessa polveutetulle työpyynnölle {0}."},
      //{0} - requestId
      {"ESS-07203", "spawnAgent-kohde lopetettiin käynnistyksen yhteydessä polveutetulle työpyynnölle {0}."},
      //{0} - requestId, {1} - cli, {2} = exception
      {"ESS-07204", "spawnAgent-kohde ei voi polveuttaa prosessia polveutetulle työpyynnölle {0}, jonka komentorivi on {1}. Syy: {2}"},
      //{0} - requestId, {1} - cli
      {"ESS-07205", "spawnAgent-kohde lopetettiin ennen polveutetun prosessin valmistumista polveutetulle työpyynnölle {0}, jonka komentorivi on {1}."},
      //{0} - requestId, {1} - cli
      {"ESS-07206", "Virhe polveutetun työpyynnön {0} valmistumisen odottamisen aikana. Pyynnön komentorivi on {1}."},
      //{0} - requestId, {1} - cli
      {"ESS-07207", "Polveutettu prosessi palautti virheellisen lopetuskoodin polveutetulle työpyynnölle {0}, jonka komentorivi on {1}."},
      //{0} - requestId, {1} - cli
      {"ESS-07208", "Virhe valmistumisen jälkeisessä puhdistuksessa polveutetulle työpyynnölle {0}, jonka komentorivi on {1}."},
      //Error occurred getting DomainConfigDirectory value through JRF ServerPlatformSupportFactory API interface.
      {"ESS-07209", "Virhe DomainConfigDirectory-arvon haussa JRF ServerPlatformSupportFactory-API-liittymän kautta."},
      //{0} - requestId
      {"ESS-07210", "Virhe alasajokiinnittimen rekisteröinnissä polveutetulle työpyynnölle {0}."},
      //{0} - requestId
      {"ESS-07211", "Virhe alasajokiinnittimen rekisteröinnin poistossa polveutetulle työpyynnölle {0}."},
      //{0} - requestId
      {"ESS-07212", "Virhe processId-tunnuksen päivityksessä polveutetulle työpyynnölle {0}."},
      //${0} - requestId; ${1} - perlScript; ${2} - workingDir
      {"ESS-07213", "Perl-muotoista SpawnAgent-kohdetta {1} käytetään perl-tulkin kanssa kohteessa {2} polveutetulle työpyynnölle {0}."},
      //${0} - requestId
      {"ESS-07214", "Virhe Perl-muotoisen spawnAgent-komentosarjan haussa polveutetulle työpyynnölle {0}."},
      //${0} - requestId
      {"ESS-07215", "Virhe Perl-tulkin haussa polveutetulle työpyynnölle {0}."},
      //${0} - requestId; ${1} - workingDir
      {"ESS-07216", "Käytetään kohteen {1} Javan SpawnAgent-kohdetta polveutetulle työpyynnölle {0}."},
      //Error reading spawnAgent configuration.
      {"ESS-07217", "Virhe SpawnAgent-kokoonpanon haussa."},
      //Perl interpreter not found at FusionApps WebTier location.
      {"ESS-07218", "Perl-tulkkia ei löydy FusionApps WebTier -sijainnista."},

      /**
       * ESS Web Service PROCESSOR
       */
      //Invalid WebServiceJobDefinition for request {0}, property {1} is invalid.
      {"ESS-07300", "Virheellinen WebServiceJobDefinition pyynnölle {0}, ominaisuuden arvo {1} on virheellinen."},
      //Web Service substituted INVOKE_MESSAGE for request {0}:\n{1}
      {"ESS-07301", "Korvauksen jälkeinen Web-palvelun INVOKE_MESSAGE pyynnölle {0}:\n{1}"},
      //Error occurred during INVOKE_MESSAGE substitution for request {0}.
      {"ESS-07302", "Web-palvelun INVOKE_MESSAGE-korvausvirhe pyynnölle {0}."},
      //Error occurred during WSDL URL substitution for request {0}.
      {"ESS-07303", "Web-palvelun WSDL URL -korvausvirhe pyynnölle {0}."},
      //Error occurred while retrieving WSDL(URL) for request {0}.
      {"ESS-07304", "Web-palvelun WSDL URL -hakuvirhe pyynnölle {0}."},
      //Invalid endpoint URL for request {0} in the WSDL retrieved from {1}.
      {"ESS-07305", "Virheellinen Web-palvelun loppupisteen URL pyynnölle {0} WSDL:ssä, haettu kohteesta {1}."},
      //The WS_SECURITY_OPTION property has not been specified or the value is invalid in the WebServiceJob work definition for request {0}.
      {"ESS-07306", "WS_SECURITY_OPTION-ominaisuutta ei määritetty tai virheellinen WS_SECURITY_OPTION-ominaisuusarvo WebServiceJob-työmäärityksessä pyynnölle {0}."},
      //The WS_HTTP_BASIC_AUTH_CSF_KEY work definition property is not set for request {0}.
      {"ESS-07307", "WS_HTTP_BASIC_AUTH_CSF_KEY määrittämättä työmäärityksessä pyynnölle {0}."},
      //Error occurred when calculating Web Service callback url for the asynch WebServiceJob definition.
      {"ESS-07308", "Virhe laskettaessa Web-palvelun vastakutsun URL-osoitetta asynkroniselle WebServiceJob-määritykselle."},
      //The calculated WS_CALLBACK_URL = {0} for the async WebServiceJob definition.
      {"ESS-07309", "Laskettiin Web-palvelun vastakutsun URL asynkroniselle WebServiceJob-määritykselle: {0}."},
      //Error occurred when invoking the Web Service operation {1} for request {0}.
      {"ESS-07310", "Virhe kutsuttaessa Web-palvelun toimintoa {1} pyynnölle {0}."},
      //Web Service operation {1} for request {0} generates a SOAPFault with FaultCode = {2} and FaultString = {3}.
      {"ESS-07311", "Web-palvelun toiminto {1} pyynnölle {0} tuottaa SOAPFault-virheen, jossa FaultCode = {2} ja FaultString = {3}."},
      //Error occurred while persisting a Web Service operation messageId for request {0}.
      {"ESS-07312", "Virhe tallennettaessa Web-palvelun toiminnon messageId-tunnusta pyynnölle {0}."},
      //Error occurred while retrieving the Web Service operation messageId for request {0}.
      {"ESS-07313", "Virhe haettaessa Web-palvelun toiminnon messageId-tunnusta pyynnölle {0}."},
      //Web Service operation for request {0} cannot be cancelled, since the cancellation properties have not been specified in the WebServiceJobDefinition.
      {"ESS-07314", "Web-palvelun toimintoa pyynnölle {0} ei voi peruuttaa, koska peruutustoiminnon ominaisuuksia ei ole määritetty WebServiceJobDefinition-määrityksessä."},
      //Web Service operation for request {0} cannot be cancelled, since the specified WS_CANCEL_MESSAGE defined for the cancellation in the WebServiceJobDefinition is invalid.
      {"ESS-07315", "Web-palvelun toimintoa pyynnölle {0} ei voi peruuttaa, koska WebServiceJobDefinition-määrityksessä määritetty peruutussanoma on virheellinen."},
      //Error occurred during WS_CANCEL_MESSAGE substitution for request {0}.
      {"ESS-07316", "Web-palvelun WS_CANCEL_MESSAGE -korvausvirhe pyynnölle {0}."},
      //Error occurred when invoking the Web Service cancellation operation {1} for request {0}.
      {"ESS-07317", "Virhe kutsuttaessa Web-palvelun peruutustoimintoa {1} pyynnölle {0}."},
      //The Web Service cancellation operation {1} for request {0} generates a SOAPFault with FaultCode = {2} and FaultString = {3}.
      {"ESS-07318", "Web-palvelun peruutustoiminto {1} pyynnölle {0} tuottaa SOAPFault-virheen, jossa FaultCode = {2} ja FaultString = {3}."},
      //Error occurred while processing soap response for Web Service for request {0}.
      {"ESS-07319", "Virhe haettaessa Web-palvelun käsiteltyjä SOAPResponse-tietoja pyynnölle {0}."},
      //Error occurred while persisting the Web Service response as the job output for request {0}.
      {"ESS-07320", "Virhe tallennettaessa Web-palvelun vastausta työn tulosteena pyynnölle {0}."},
      //The Web Service job output for request {0}:\n{1}.
      {"ESS-07321", "Web-palvelun työn tuloste pyynnölle {0}:\n{1}."},
      //The credential cannot be loaded for the CSF key {0}.
      {"ESS-07322", "Virhe haettaessa valtuuksia valtuussäilöstä CSF-avaimella {0}."},
      //The URL base is not defined for a relative URL {0} = {1} for request {2}.
      {"ESS-07323", "URL-perusosoitetta ei ole määritetty suhteelliselle URL-osoitteelle {0} = {1} pyynnölle {2}."},
      //Failed to get web service JobDefinition for request {0}.
      {"ESS-07324", "Virhe haettaessa web-palvelun JobDefinition-määritystä pyynnölle {0}."},
      //Error reading relatesTo header from callback message through DISI ServiceRequestTransport.
      {"ESS-07325", "Virhe haettaessa wsa:relatesTo-osoitteenmuodostusotsikkoa vastakutsusanomasta käyttäen DISI ServiceRequestTransport -komentoa."},
      //Invalid SOAP response message - error occurred while parsing WebServiceJob callback servlet message.
      {"ESS-07326", "Virheellinen SOAP-vastausviesti, virhe käsiteltäessä WebServiceJob-vastakutsu-servlet-sovelluksen viestiä."},
      //Error occurred while processing WebServiceJob callback response in the ServiceResponseTransport.
      {"ESS-07327", "Virhe käsiteltäessä WebServiceJob-vastakutsuvastausta ServiceResponseTransport-määrityksessä."},
      //Error occurred while processing WebServiceJob callback message in the ProviderRequest.
      {"ESS-07328", "Virhe käsiteltäessä WebServiceJob-vastakutsuviestiä ProviderRequest-pyynnössä."},
      //Progress message is not supported for this request {0}
      {"ESS-07329", "WebServiceJob-edistymissanomaa ei sallita pyynnölle {0}."},
  

      /**
       * ESS JAZN error numbers
       */
      //The EssPolicyManager factory has been invoked with a null PolicyContext.
      {"ESS-07360", "EssPolicyManager-instanssihaku yritti välittää NULL-arvoisen PolicyContext-kontekstin."},
      //The EssPolicyManager factory has been invoked with a null or blank application name.
      {"ESS-07361", "EssPolicyManager-instanssihaku yritti välittää tyhjän tai NULL-arvoisen sovelluksen nimen."},
      //Error occurred when publishing a WsmPolicyUpdateEvent for application {0}.
      {"ESS-07362", "Virhe julkaistaessa WsmPolicyUpdateEvent-tapahtumaa sovellukselle {0}."},
      //Error occurred when registering the policy configuration {0} with the OWSM application.
      {"ESS-07332", "Virhe rekisteröitäessä käytäntökokoonpanoa {0} OWSM-sovelluksella."},
      //Error occurred when unregistering the policy configuration {0} with the OWSM application.
      {"ESS-07364", "Virhe poistettaessa käytäntökokoonpanon {0} rekisteröintiä OWSM-sovelluksella."},
      //Error occurred while creating a configuration for request {0}.
      {"ESS-07365", "Virhe luotaessa käytäntökokoonpanoa pyynnölle {0}."},
      //Error occurred while obtaining a configuration for work definition {0}.
      {"ESS-07366", "Virhe haettaessa käytäntökokoonpanoa työmääritykselle {0}."},
      //Error occurred while verifying the registration of topic {0} with the OWSM Policy Access Point application for request {1}.
      {"ESS-07367", "Virhe tarkistettaessa {0} käytännön aiheen rekisteröintiä OWSM Policy Access Point -sovelluksella pyynnölle {1}."},

      /**
       * Universal Compensation Space error numbers
       */
      //Error parsing attribute {0}. {1}
      {"ESS-07500", "Virhe määritteen {0} jäsennyksessä. {1}"},
      //Error starting the command worker.
      {"ESS-07501", "Virhe komentotyöntekijän käynnistyksessä. "},
      //Failed to set request {0} state to VALIDATION_FAILED. {1}
      {"ESS-07502", "Pyynnön {0} pyyntötilan asetus tilaksi VALIDATION_FAILED epäonnistui. {1}"},
      //Failure in transforming document in command work {0}. Type: {1}, Req: {2}.
      {"ESS-07503", "Asiakirjan muuntaminen epäonnistui komentotyössä {0}. Komentotyyppi: {1}, pyyntö: {2}."},
      //Failed in validating the request {0}.
      {"ESS-07505", "Pyynnön {0} tarkistus epäonnistui."},
      //Failed to acknowledge the command work unit {0} for command {1}. Request: {2}.
      {"ESS-07506", "Komennon {1} komentotyön {0} sisäänkuittaus epäonnistui. Pyyntö: {2}."},
      //Unsupported command type {0}, work unit {1}.
      {"ESS-07507", "Tuntematon komentotyyppi {0} komentotyössä {1}."},
      //Error occurred during the endpoint invocation of the application {0} when processing the command in type {1} for the request {2}.
      {"ESS-07508", "Virhe sovelluksen {0} loppupisteen kutsussa käsiteltäessä tyypin {1} komentoa pyynnölle {2}."},
      //The command work {2} failed when executing command {0} for request {1}.
      {"ESS-07509", "Komentotyön {2} pyynnön {1} komennon {0} suoritus epäonnistui."},
      //The command work {2} failed when updating command {0} for request {1}.
      {"ESS-07510", "Komentotyön {2} pyynnön {1} komennon {0} päivitys epäonnistui."},
      //Unable to cleanup request {0} for process group {1} affinity group {2}
      {"ESS-07540", "Pyynnön {0} suoritus suoritusryhmän {1}, eristysryhmän {2} puhdistuksessa epäonnistui."},
      //Retrieving active request list failed for process group {0} affinity group {1}
      {"ESS-07541", "Suoritusryhmän {0}, eristysryhmän {1} keskeneräisten pyyntöjen listan haku epäonnistui."},
      //Failed to remove registry for process group {0} affinity group {1}
      {"ESS-07542", "Suoritusryhmän {0}, eristysryhmän {1} rekisteröintien poisto epäonnistui."},
      //Failed to lock the rollback purge table
      {"ESS-07543", "Palautuksen poistotaulun lukitus epäonnistui."},
      //Failed to insert row for process group {0}, affinity group {1}, and action {2}
      {"ESS-07544", "Prosessiryhmän {0}, eristysryhmän {1}, toimen {2} rivin lisäys epäonnistui."},
      //Failed to delete row for process group {0}, affinity group {1}, and action {2}
      {"ESS-07545", "Prosessiryhmän {0}, eristysryhmän {1}, toimen {2} rivin poisto epäonnistui."},
      //Failed to query rows for process group {0}, affinity group {1}, and action {2}
      {"ESS-07546", "Prosessiryhmän {0}, eristysryhmän {1}, toimen {2} rivin kysely epäonnistui."},
      //Failed to add application {0} configuration for process group {1}
      {"ESS-07552", "Sovelluksen {0} kokoonpanon lisäys epäonnistui prosessiryhmässä {1}."},
      //Failed to delete application {0} configuration for process group {1}
      {"ESS-07553", "Sovelluksen {0} kokoonpanon poisto epäonnistui prosessiryhmässä {1}."},
      //Failed to update application {0} configuration for process group {1}
      {"ESS-07554", "Sovelluksen {0} kokoonpanon päivitys epäonnistui prosessiryhmässä {1}."},
      //Failed to retrieve application {0} configuration for process group {1}
      {"ESS-07555", "Sovelluksen {0} kokoonpanon kysely epäonnistui prosessiryhmässä {1}."},
      //application {0} configuration for process group {1} not found
      {"ESS-07556", "Sovelluksen {0} kokoonpanoa ei löytynyt prosessiryhmässä {1}."},
      //application {0} configuration for process group {1} exists
      {"ESS-07557", "Sovelluksen {0} kokoonpano on olemassa prosessiryhmässä {1}."},
      //Application {0} failed to transform {2} for process group {1}
      {"ESS-07558", "Kohteen {2} muunto sovellukselle {0} epäonnistui prosessiryhmässä {1}."},
      //Property {0} is unmodifiable and it is already set in the base application.
      {"ESS-07559", "Ominaisuus {0} on muuttumaton ja määritetty perussovelluksessa."},
      // Property {0} is unmodifiable.
      {"ESS-07560", "Ominaisuus {0} on muuttumaton."},
      // Property name {0} is a reserved ESS property name.
      {"ESS-07561", "Ominaisuuden nimi {0} on varattu ESS-ominaisuuden nimi."},
      // ESS property {0} is already set. Use the update operation
      {"ESS-07562", "Ominaisuus {0} on määritetty. Käytä päivitystoimintoa."},
      //error in adding wiring {0} with value {1} for the group {2}.
      {"ESS-07575", "Virhe lisättäessä kytkentää {0}, jolla on arvo {1}, ryhmälle {2}."},
      //error in retrieving the wiring {0} in the group {1}.
      {"ESS-07576", "Virhe haettaessa kytkentää {0} ryhmästä {1}."},
      //Error occurred purging all wire entries in the component wiring wires table.
      {"ESS-07577", "Virhe poistettaessa kaikkia kirjauksia kytkentöjen taulusta."},
      //Failed to remove wiring for wire URN identifiers {0} for the group {1}.
      {"ESS-07581", "URN-tunnusten {0} kytkentöjen poisto ryhmästä {1} epäonnistui."},

      //EmptyFilterValue
      {"ESS-08000", "Suodattimen arvo on tyhjä."},
      //InvalidComparatorForFilter
      {"ESS-08001", "Virheellinen suodattimen vertailuohjelma."},
      //IllegalNameForRuntimeDataPermission
      {"ESS-08002", "Välitettiin virheellinen arvo RuntimeDataPermission-määrityksen nimelle: {0}. Tarkista palvelinlokit. "},
      //IllegalSearchFieldForRuntimeDataPermission
      {"ESS-08003", "Määritettiin ei-tuettu kyselykenttä {0} RuntimeDataPermission-määrityksen nimeksi. Tarkista palvelinlokit. "},

      /**
       * Translation service error numbers
       */
      //Translation service with the resource bundles {0} for the locale {1} failed with a runtime error.
      {"ESS-09000", "Käännöspalvelua alueen {1} resurssinipuilla {0} ei voi suorittaa ajonaikaisen virheen takia."},
      //The message for a given key {0} is not found in the associated resource bundle.
      {"ESS-09001", "Sanomaa pyydetyllä avaimella {0} ei löydy liittyvistä resurssinipuista."},
      //{0} has not been allowed for the {1} class implementation.
      {"ESS-09002", "{0} ei ole sallittu luokan {1} toteutus."},
      //Instantiating the factory implementation {0} for the Translation service failed.
      {"ESS-09003", "Muuntopalvelun factory-toteutuksen {0} instantiointi epäonnistui."},
      //Failed to retrieve the underlying oracle.javatools ResourceBundleManager instance; design time metadata translation is not supported.
      {"ESS-09004", "Sallitun perustana olevan oracle.javatools ResourceBundleManager -instanssin haku epäonnistui. Suunnitteluajan metatietojen muuntoa ei tueta."},
      //MDS Error.
      {"ESS-09005", "MDS-poikkeus suoritettaessa MDS-toimintoja."},
  

      /**
       * SchedulePlanner error numbers
       */
      //Schedule execution context exception
      {"ESS-09400", "Suorituskontekstin poikkeus."},
      //Cannot construct recurrence expression.
      {"ESS-09402", "Toistuvuuslausekkeen koostaminen epäonnistui."},
      //Entry limit must be a positive integer.
      {"ESS-09403", "Aikataululistan rajoittimen on oltava positiivinen kokonaisluku."},
      //Entry start date cannot be null.
      {"ESS-09404", "Aikataululistan alkamispäivä ei saa olla tyhjä."},
      //Entry start date cannot be after the end date.
      {"ESS-09405", "Aikataululistan alkamispäivä ei saa olla päättymispäivän jälkeen."},
      //ParseException. Only one day-typed recurrence field can be specified.
      {"ESS-09406", "Jäsennyspoikkeus. Vain yksi päivä-tyypin toistuvuuskenttä voidaan määrittää."},
      //ParseException. Occurrence by week number can only happen on a yearly recurrence.
      {"ESS-09407", "Jäsennyspoikkeus. Esiintymä viikon numeron mukaan on mahdollinen vain, kun toistuvuus on vuosittain."},
      //ParseException. Occurrence by week number cannot be used on a monthly recurrence.
      {"ESS-09408", "Jäsennyspoikkeus. Esiintymää viikon numeron mukaan ei voi käyttää, kun toistuvuus on kuukausittain."},
      
      /**
       * Wiring Group
       */
      //Wiring: {0} - Invalid WiringGroup value.
      {"ESS-01290", "Virheellinen loogisen ryppään nimen arvo {0}."},
      //Wiring: Logical Wiring Group Name cannot have . character in its name.
      {"ESS-01291", "Loogisen ryppään nimi ei voi sisältää merkkiä \".\"."},

      // Metadata object name cannot contain '/' character.
      {"ESS-03000", "Metatiedon nimi ei voi sisältää merkkiä \"/\"."},
      // Either the explicitTime or recurrenceName must be non empty.
      {"ESS-03001", "Sekä eksplisiittinen päivämäärä että toistuvuus eivät voi olla tyhjiä."},
      // Exclusion definition has to have minimum one exclusion
      {"ESS-03002", "ExclusionDefinition-määrityksen on sisällettävä vähintään yksi poissulkeminen"},
      // Incompatibility for work definition with incompatibility unit already exists. Work definition: {0}
      {"ESS-03003", "Epäyhteensopivuudella on jo yksikkö työmääritykselle: {0}"},
      // Incompatibility defined for the separate unit has to be self incompatible in this unit
      {"ESS-03004", "Yksittäiselle yksikölle määritetyn epäyhteensopivuuden on oltava itse epäyhteensopiva kyseisessä yksikössä."},
      // The id for the incompatibility unit configuration was not set.
      {"ESS-03005", "Epäyhteensopivuuden yksikön tunnusta ei ole määritetty."},
      // The property is not set for the incompatibility {0} unit
      {"ESS-03006", "Ominaisuutta ei ole määritetty epäyhteensopivuuden {0} yksikölle"},
      // The work definition property {0} is set in read mode within the JobType definition.
      {"ESS-03007", "Ominaisuus {0} on määritetty vain luku -tilaan JobType-määrityksessä."},
      // The JobSet steps doesn't marshal to an xml object. For more detail check the log file.
      {"ESS-03008", "Vaiheita ei voi muuntaa XML-asiakirjaksi"},
      // The Workset or JobsetSteps document cannot be verified against schema: {0}
      {"ESS-03009", "Työjoukkoa tai JobsetSteps-asiakirjaa ei voitu tarkastaa kaavan perusteella: {0}"},
      // The xml stated steps cannot be marshaled into the corresponding java objects. For more detail check the log file.
      {"ESS-03010", "XML-vaiheita ei voi muuntaa objekteiksi"},
      // Serially composed workset requires first step to be specified.
      {"ESS-03011", "Ensimmäinen vaihe on määritettävä sarjamalliselle työjoukolle."},
      // The first step id has to match one of the specified steps: {0}
      {"ESS-03012", "Ensimmäisen vaiheen tunnuksessa ei määritetä määritettyä vaihetta: {0}"},
      // The next step id in link step for step : {0} matches no step step id.
      {"ESS-03013", "Virheellinen linkin vaiheen tunnus kohteelle {0}"},
      // No steps defined in the JobSet
      {"ESS-03014", "Työjoukko ei sisällä vaiheita."},
      // Cycles in a serially composed JobSet is not allowed. Check the step : {0}
      {"ESS-03015", "Virheellinen sarjamallinen JobSet: silmukoita ei sallita. Katso vaihe {0}"},
      // There is a duplicate step: {0}
      {"ESS-03016", "Vaihe on jo olemassa: {0}"},
      // JAVA job type doesn't allow to define both procedure name and cmdLine.
      {"ESS-03017", "Ei voi määrittää proseduurin nimeä tai CmdLine-määritystä Javan JobType-määritykselle"},
      // SQL job type doesn't allow to define both class name and cmdLine.
      {"ESS-03018", "Ei voi määrittää luokan nimeä tai CmdLine-määritystä SQL:n JobType-määritykselle"},
      // BINARY job type doesn't allow to define both class name and procedure name.
      {"ESS-03019", "Ei voi määrittää luokan nimeä tai proseduurin nimeä binaariselle JobType-määritykselle"},
      // Either the FREQUENCY or ICAL statement must be non-empty.
      {"ESS-03020", "Sekä FREQUENCY- että ICAL-lausekkeet eivät voi olla tyhjiä"},
      // Start time cannot be after the end time.
      {"ESS-03021", "Alkamispäivä ei voi olla päättymispäivän jälkeen"},
      // WEEK_OF_MONTH recurrence field requires DAY_OF_WEEK field.
      {"ESS-03022", "WEEK_OF_MONTH-toistuvuuskenttää ei voi määrittää ilman DAY_OF_WEEK-kenttää"},
      // MONTH_OF_YEAR recurrence field cannot be used with MONTHLY recurrence. It is only used with YEARLY recurrence
      {"ESS-03023", "Ei voi määrittää MONTH_OF_YEAR-kenttää MONTHLY-toistuvuudelle. MONTH_OF_YEAR-kentän voi määrittää YEARLY-toistuvuudelle."},
      // The MONTH_OF_YEAR, WEEK_OF_MONTH and DAY_OF_MONTH fields can only be used with the YEARLY and MONTHLY recurrence.
      {"ESS-03024", "Ei voi määrittää MONTH_OF_YEAR-, WEEK_OF_MONTH- tai DAY_OF_MONTH-kenttää WEEKLY-toistuvuudelle"},
      // Only TIME_OF_DAY recurrence field can be used with DAILY recurrence.
      {"ESS-03025", "Vain TIME_OF_DAY-kentän voi määrittää DAILY-toistuvuuden kanssa"},
      // HOURLY, MINUTELY, SECONDLY recurrence cannot be used with any of following recurrence fields: DAY_OF_WEEK, DAY_OF_MONTH, MONTH_OF_YEAR, and WEEK_OF_MONTH.
      {"ESS-03026", "RecurrenceFields-kenttiä ei voi määrittää HOURLY-, MINUTELY- tai SECONDLY-toistuvuuksien kanssa"},
      // The recurrence fields has invalid combination of month and day of month
      {"ESS-03027", "RecurrenceFields-kentissä on virheelliset kuukauden ja päivämäärän yhdistelmät."},
      // Recurrence set can't contain more than {0} recurrences
      {"ESS-03028", "RecurrenceSet voi sisältää enintään {0} toistuvuutta"},
      // Only one operator is allowed in event filters
      {"ESS-03029", "Tapahtumasuodattimissa voi olla enintään yksi operaattori"},
      // Only the {0} and {1} fields are supported in event filters
      {"ESS-03030", "{0} ja {1} ovat ainoat tuetut kentät tapahtumasuodattimissa"},
      // At least one work shift must be specified in work schedule
      {"ESS-03031", "Työtehtävässä on määritettävä vähintään yksi työvuoro"},
      // Invalid value for action attribute
      {"ESS-03033", "Annettiin virheellinen arvo toimille parametrissa"},
      // MetadataPermissionStrings - the parameter cannot be null or empty.
      {"ESS-03034", "MetadataPermissionStrings-parametri ei voi olla null tai tyhjä."},
      // Action - the parameter cannot be null or empty.
      {"ESS-03035", "Toimiparametri ei voi olla null tai tyhjä."},
      // Referential integrity error was detected. The deleted objects have referencing object(s) existing.
      {"ESS-03036", "Muutosten vahvistus ja palvelun kahvan sulkeminen epäonnistuivat. Havaittiin viite-eheyden virhe. Poistettaville objekteille on viittaavia objekteja."},
      // Invalid options because of a missing operation
      {"ESS-03037", "Virheelliset valinnat puuttuvan toiminnon takia: {0}"},
      // Invalid options for the read operation
      {"ESS-03038", "Virheelliset valinnat lukutoiminnolle: {0}"},
      // Invalid options for the write operation
      {"ESS-03039", "Virheelliset valinnat kirjoitustoiminnolle: {0}"},
      // Invalid options for the import operation
      {"ESS-03040", "Virheelliset valinnat tuontitoiminnolle: {0}"},
      // Invalid options for the log content
      {"ESS-03041", "Virheelliset valinnat lokin sisällölle: {0}"},
      // Definition is required.
      {"ESS-03042", "Määritys vaaditaan"},
      // The incompatibility definition {0} in the runtime store is of type {1}, expected type is {2}
      {"ESS-03043", "Epäyhteensopivuuden määritys {0} ajonaikaisesta säilöstä on epäyhteensopivuuden tyyppiä {1}. Odotettu tyyppi on {2} "},
      //work def; incompatibility entityId;
      {"ESS-03044", "Epäyhteensopivuuden määritys {0} ajonaikaisesta säilöstä ei sisällä yksikköä kohteelle {1}"},  
      // Map: cannot be null. 
      {"ESS-03045", "Kartan parametri ei voi olla tyhjä."},
      // Application: cannot be null. 
      {"ESS-03046", "Sovelluksen parametri ei voi olla tyhjä."},
      // PropertyType: cannot be null. 
      {"ESS-03047", "PropertyType-luettelointi ei voi olla tyhjä."},
      // Parameter propertyName cannot be null. 
      {"ESS-03048", "PropertyName-parametri ei voi olla tyhjä."},
      // Parameter propertyValue cannot be null. 
      {"ESS-03049", "PropertyValue-parametri ei voi olla tyhjä."},
      // The trigger definition cannot be null.
      {"ESS-03050", "Käynnistimen määritys ei voi olla tyhjä."},
      // There is no overriding for JobName in the bindings {0} provided.
      {"ESS-03051", "Kohteen {0} määritetyissä sidoksissa ei ole erityismääritystä"},
      // Job{0} is not bound to this instance
      {"ESS-03052", "Kohdetta {0} ei ole sidottu tähän instanssiin"},
      // Parameters cannot be null. 
      {"ESS-03053", "Pyynnön parametrit eivät voi olla tyhjiä."},
      // Invalid value for action attribute.
      {"ESS-03054", "Annettiin virheellinen arvo toimille parametrissa."},
      // Invalid binding state: name = {0}, exclusiveMode = {1}
      {"ESS-03055", "Virheellinen sidostila: nimi = {0}, exclusiveMode = {1}"},
      //Filter parameters of DATETIME datatype not supported
      {"ESS-03056", "Suodattimen parametreja, joissa on DATETIME-tietotyyppi, ei tueta"},
      //EventName cannot be empty
      {"ESS-03057", "EventName ei voi olla tyhjä"},
      //deltaStart or deltaEnd  cannot be negative value
      {"ESS-03058", "deltaStart- tai deltaEnd-arvo ei voi olla negatiivinen"},
      //Unsupported data type for parameter value: {0}
      {"ESS-03059", "Tietotyyppiä ei tueta parametrin arvolle: {0}"},
      //Parameter value conversion to data type failed: {0}
      {"ESS-03060", "Parametrin arvon muunto tietotyypiksi epäonnistui: {0}"},
      //Parameter {0} value has data type {1} instead of expected data type {2}
      {"ESS-03061", "Parametrin {0} arvolla on tietotyyppi {1} odotetun tietotyypin {2} sijaan"},
      //Step should be of either JobDefinition or JobSet
      {"ESS-03062", "Vaiheen on oltava JobDefinition tai JobSet"},
      //Unknown data type for parameter {0}
      {"ESS-03063", "Tuntematon tietotyyppi parametrille {0}"},
      //Operation is not supported for the examined parameter {0}.
      {"ESS-03064", "Toimintoa ei tueta tutkitulle parametrille {0}"},
      //Recurrence set has to include minimum one recurrence
      {"ESS-03065", "RecurrenceSet-määrityksen on sisällettävä vähintään yksi toistuvuus"},
      //The work shift {0} cannot be deleted since it is referenced by a job.
      {"ESS-03066", "Ei voi poistaa työvuoroa {0}, johon työtehtävä viittaa."},
      //The schedule {0} cannot be deleted since it is referenced by a work shift.
      {"ESS-03067", "Ei voi poistaa aikataulua {0}, johon työvuoro viittaa."}
   };  

}
