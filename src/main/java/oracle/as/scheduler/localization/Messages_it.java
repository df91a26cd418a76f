/*
 * Supplies the Italian text for scheduler management beans, console commands, diagnosis messages
 * and enum display names, as a ListResourceBundle whose single static table pairs each String key
 * with its translated text. Enum keys are the enum's fully qualified class name, with $ before a
 * nested type, then a dot and the constant name. Examples are oracle.as.scheduler.State.RUNNING
 * and oracle.as.scheduler.JobSet$ExecutionMode.SERIAL. Some Diagnosis keys add a .RUNNING or
 * .default suffix to select a variant. ResourceBundle reaches the table through getContents. The
 * static getString helper fetches one entry and, when arguments are given, fills its {0}, {1}
 * placeholders with MessageFormat.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Contiene i testi localizzabili per MBean.
 */
public class Messages_it extends ListResourceBundle 
{
    
    //
    // We use the following convention: 
    //      the Bean name plus the Method name
    // Parameters (if exist) are accounted for by adding a new key.
    // Other Bean attributes (such as notifications and attributes) are added similarly
    //
    private static final Object[][] m_content = 
    {
        { "mbean.processor.description",                   "Interfaccia di gestione del processore delle richieste" },
        { "mbean.processor.description.getstate",          
            "Lo stato corrente di questo oggetto con stato gestibile."
            + " Il valore può essere uno tra In fase di avvio(0), In esecuzione(1),"
            + " In fase di arresto(2), Arrestato(3) ed Errore(4)." },
        { "mbean.processor.description.threadcount",       "Limite massimo di thread per il processore delle richieste" },
        { "mbean.processor.description.starvationthreshold",     
            "Numero di minuti prima di considerare inattiva la richiesta" },
        { "mbean.processor.description.getactivethreadcount",  
            "Numero di thread utilizzati per l'elaborazione delle richieste" },
        { "mbean.processor.description.getelapsedtime",    
            "Impostare il tempo trascorso dall'ultimo avvio del processore delle richieste" },
        { "mbean.processor.description.getenabledapplications",
            "Elenco di tutte le applicazioni ESS abilitate per questa istanza ESS." +
            " Questo metodo restituisce solo il nome logico delle applicazioni." },
        { "mbean.processor.description.getenabledapplicationswithstripesmap",
            "Elenco di tutte le applicazioni ESS abilitate per questa istanza ESS." +
            " Questo metodo restituisce il nome logico e lo striping delle applicazioni." },
        { "mbean.processor.description.getenabledapplicationsmap",
            "Elenco di tutte le applicazioni ESS abilitate per questa istanza ESS." +
            " Questo metodo restituisce una mappa con il nome logico delle applicazioni" +
            " come chiave e con il nome J2EE fisico delle applicazioni come valore." },
        { "mbean.processor.description.getdeployedapplications",
            "Elenco di tutte le applicazioni ESS distribuite su questo gruppo di processi ESS." +
            " Questo metodo restituisce una mappa con il nome logico delle applicazioni" +
            " come chiave e con il nome distribuzione J2EE delle applicazioni come valore." },
        { "mbean.processor.description.getbindings",        "Elenco delle associazioni di assegnazione lavoro dei processori" },
        { "mbean.processor.description.getactivebindings",  "Elenco delle associazioni di assegnazione lavoro attiva dei processori" },
        { "mbean.processor.description.start",              "Avvia il processore delle richieste" },
        { "mbean.processor.description.stop",               "Arresta il processore delle richieste" },
        { "mbean.processor.description.reloadworkassignments",  "Causa il ricaricamento di WorkAssignment." },
        { "mbean.processor.description.getdefaultworkassignmentid",
          "Recupera l'ID dei metadati dell'associazione assegnazione lavoro predefinito."  },
        { "mbean.processor.description.bind",               "Associa l'assegnazione lavoro a un processore delle richieste" },
        { "mbean.processor.description.unbind",             "Annulla l'associazione di un'assegnazione lavoro a un processore delle richieste" },
        { "mbean.processor.state.starting",                 "Processore in fase di avvio"  },
        { "mbean.processor.state.running",                  "Processore in esecuzione"     },
        { "mbean.processor.state.failed",                   "Errore del processore"        },
        { "mbean.processor.state.stopping",                 "Processore in fase di arresto"},
        { "mbean.processor.state.stopped",                  "Processore arrestato"         },
        { "mbean.processor.description.getprotocolversion" ,  
            "Recupera la versione di questo protocollo utilizzato da MBean Server remoto" },
        { "mbean.dispatcher.description",                   "Interfaccia di gestione del dispatcher delle richieste" },
        { "mbean.dispatcher.description.getstate",
            "Lo stato corrente di questo oggetto con stato gestibile."
            + " Il valore può essere uno tra In fase di avvio(0), In esecuzione(1),"
            + " In fase di arresto(2), Arrestato(3) ed Errore(4)." },
        { "mbean.dispatcher.description.minpoll",           "Intervallo minimo di polling corrente del dispatcher" },
        { "mbean.dispatcher.description.maxpoll",           "Intervallo massimo di polling corrente del dispatcher" },
        { "mbean.dispatcher.description.getelapsedtime",    "Tempo trascorso dall'avvio del dispatcher" },
        { "mbean.dispatcher.description.start",             "Avvia il dispatcher delle richieste" },
        { "mbean.dispatcher.description.stop",              "Arresta il dispatcher delle richieste" },
        { "mbean.dispatcher.state.starting",                "Dispatcher in fase di avvio"  }, 
        { "mbean.dispatcher.state.running",                 "Dispatcher in esecuzione"     },
        { "mbean.dispatcher.state.failed",                  "Errore del dispatcher"        },
        { "mbean.dispatcher.state.stopping",                "Dispatcher in fase di arresto"},
        { "mbean.dispatcher.state.stopped" ,                "Dispatcher arrestato"         },
        { "mbean.dispatcher.description.getprotocolversion",  
            "Recupera la versione di questo protocollo utilizzato da MBean Server remoto" },
        { "mbean.RuntimeServiceMXBean.description",        "Interfaccia di gestione per RuntimeService" },
        { "mbean.RuntimeServiceMXBean.submitRequest.description",       
            "Sottomette una richiesta allo scheduler." },
        { "mbean.RuntimeServiceMXBean.submitRequest2.description",      
            "Sottomette una richiesta allo scheduler." },
        { "mbean.RuntimeServiceMXBean.submitRequest3.description",      
            "Sottomette una richiesta ad hoc allo scheduler." },
        { "mbean.RuntimeServiceMXBean.submitRequest4.description",      
            "Sottomette una richiesta allo scheduler." },
        { "mbean.RuntimeServiceMXBean.updateRequestProperty.description", 
            "Aggiorna una proprietà della richiesta." },
        { "mbean.RuntimeServiceMXBean.setRequestParameter.description", 
            "Impostare un parametro della richiesta." },
        { "mbean.RuntimeServiceMXBean.getRequestState.description", 
            "Recupera lo stato della richiesta." },
        { "mbean.RuntimeServiceMXBean.getRequests.description", 
            "Recupera un array di ID richiesta associati a un determinato ID richiesta." },
        { "mbean.RuntimeServiceMXBean.getRequestDetail.description", 
            "Recupera i dettagli della richiesta." },
        { "mbean.RuntimeServiceMXBean.executeQueryRequests.description", 
            "Esegue una query sulle richieste filtrate per criteri specifici, per poi eseguire"
            + " successivamente un recupero in blocco." },
        { "mbean.RuntimeServiceMXBean.getQueryRequestsCount.description", 
            "Recupera il numero di richieste che corrispondono ai criteri di ricerca" 
            + " delle query." },
        { "mbean.RuntimeServiceMXBean.fetchQueryResults.description", 
            "Recupera tramite fetch le informazioni per richieste che corrispondono a una query"
            + " in modalità di recupero in blocco." },
        { "mbean.RuntimeServiceMXBean.close.description", 
            "Chiude un handle aperto per recuperare le richieste in modalità di recupero in blocco." },
        { "mbean.RuntimeServiceMXBean.holdRequest.description", 
            "Conserva la richiesta con l'ID specificato." },
        { "mbean.RuntimeServiceMXBean.releaseRequest.description", 
            "Rilascia la richiesta con l'ID specificato." },
        { "mbean.RuntimeServiceMXBean.cancelRequest.description", 
            "Annulla la richiesta con l'ID specificato." },
        { "mbean.RuntimeServiceMXBean.deleteRequest.description", 
            "Elimina la richiesta con l'ID specificato e la contrassegna solo per l'eliminazione." },
        { "mbean.RuntimeServiceMXBean.queryLongRunningRequests.description", 
            "Recupera un array di oggetti RequestDetail per richieste con tempi di esecuzione lunghi" },
        { "mbean.RuntimeServiceMXBean.queryUserRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste, elencate per nome utente." },
        { "mbean.RuntimeServiceMXBean.queryUserCompletedRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste completate, elencate per nome utente." },
        { "mbean.RuntimeServiceMXBean.queryRunningRequestsByProcessor.description", 
            "Recupera un array di oggetti RequestSummary per le richieste, elencate per nome processore." },
        { "mbean.RuntimeServiceMXBean.queryApplicationRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste, elencate per applicazione." },
        { "mbean.RuntimeServiceMXBean.queryJobCompletedRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste, elencate per ID definizione job." },
        { "mbean.RuntimeServiceMXBean.queryWorkAssignmentRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste, elencate per nome assegnazione lavoro." },
        { "mbean.RuntimeServiceMXBean.querySnapshotMonthlyRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste di ogni giorno del mese." },
        { "mbean.RuntimeServiceMXBean.querySnapshotWeeklyRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste di ogni giorno della settimana." },
        { "mbean.RuntimeServiceMXBean.querySnapshotDailyRequests.description", 
            "Recupera un array di oggetti RequestSummary per le richieste di ogni ora del giorno." },
        { "mbean.RuntimeServiceMXBean.queryRequestSummary.description", 
            "Recupera un oggetto RequestSummary per un ID richiesta specifico." },
        { "mbean.RuntimeServiceMXBean.getSQLJobDetail.description", 
            "Recupera i dettagli del job di database corrente per una richiesta di job SQL." },
        { "mbean.RuntimeServiceMXBean.getSpawnedJobDetail.description", 
            "Recupera i dettagli del job corrente per una richiesta di job di tipo"
            + " processo (generato dinamicamente)." },
        { "mbean.RuntimeServiceMXBean.getBlockedRequests.description", 
            "Restituisce un array di richieste bloccate dall'ID richiesta specificato" },
        { "mbean.RuntimeServiceMXBean.getBlockingRequests.description", 
            "Restituisce un array di richieste che bloccano l'ID richiesta specificato" },
        { "mbean.RuntimeServiceMXBean.changeRequestPriority.description", 
            "Modifica la priorità per una richiesta sottomessa di cui non è stata ancora avviata l'esecuzione" },
        { "mbean.RuntimeServiceMXBean.replaceSchedule.description", 
            "Sostituisce  la pianificazione corrente per una richiesta che è stata già sottomessa" },
        { "mbean.RuntimeServiceMXBean.replaceScheduleAdhoc.description", 
            "Sostituisce  la pianificazione corrente per una richiesta che è stata già sottomessa" },
        { "mbean.RuntimeServiceMXBean.replaceScheduleStartEnd.description", 
            "Sostituisce pianificazione corrente, ora di inizio e ora di fine per una richiesta"
            + " che è stata già sottomessa." },
        { "mbean.RuntimeServiceMXBean.updateRequestStartEnd.description", 
            "Sostituisce ora di inizio e ora di fine per una richiesta che è stata già sottomessa." },
        { "mbean.RuntimeServiceMXBean.addBinding.description", 
            "Aggiunge una nuova associazione processore" },
        { "mbean.RuntimeServiceMXBean.addBindings.description", 
            "Aggiunge una lista di associazioni processori" },
        { "mbean.RuntimeServiceMXBean.removeBinding.description", 
            "Rimuove un'associazione processore esistente" },
        { "mbean.RuntimeServiceMXBean.removeBindings.description", 
            "Aggiunge una lista di associazioni processori esistenti" },
        { "mbean.RuntimeServiceMXBean.changeBindingMode.description", 
            "Modifica la modalità di un'associazione processore esistente" },
        { "mbean.RuntimeServiceMXBean.changeBindingModes.description", 
            "Modifica la modalità di una lista di associazioni processori esistenti" },
        { "mbean.RuntimeServiceMXBean.getBindings.description", 
           "Recupera le associazioni processori" },
        { "mbean.RuntimeServiceMXBean.forceReadBindings.description", 
           "Forza tutti i server nel gruppo di isolamento a leggere le associazioni processori" },
        { "mbean.RuntimeServiceMXBean.getInactiveBindings.description", 
           "Recupera le associazioni non attive per l'istanza" },
        { "mbean.RuntimeServiceMXBean.requestId.description", 
           "Identificativo univoco per la richiesta ESS" },
        { "mbean.RuntimeServiceMXBean.getExecutingRequests.description", 
            "Recupera le richieste correntemente in esecuzione su questo server" },
        { "mbean.RuntimeServiceMXBean.recoverRequest.description",
            "Tenta di forzare il completamento di una richiesta in base a condizioni specifiche" },
        { "mbean.RuntimeServiceMXBean.completeAsyncRequest.description",
            "Notifica al sistema lo stato di una richiesta remota che è stata sospesa" },
        
        { "mbean.RuntimeServiceMXBean.getRequestDiagnosis.description",
            "Recupera le informazioni di diagnostica per una richiesta." },
        { "mbean.RuntimeServiceMXBean.getLastFailedExecution.description",
            "Recupera le informazioni sull'ultimo tentativo di esecuzione non riuscito per una richiesta." },
        { "mbean.RuntimeServiceMXBean.getFailedExecutionHistory.description",
            "Recupera le informazioni su tutti i tentativi di esecuzione non riusciti per una richiesta." },
        { "mbean.RuntimeServiceMXBean.getWorkAssignmentReadyInfo.description",
            "Recupera informazioni di stato READY per ogni associazione configurata per l'assegnazione dei lavori." },
        { "mbean.RuntimeServiceMXBean.queryWorkAssignmentReadyRequests.description",
            "Recupera una lista di richieste, in ordine di priorità, "
            + "che si trovano in stato READY e che possono essere elaborate da questa assegnazione lavoro." },
        { "mbean.RuntimeServiceMXBean.submitBatchDeleteRequest.description",
            "Sottomette una richiesta per un job di eliminazione in batch." },
        { "mbean.RuntimeServiceMXBean.submitBatchDeleteRequestWithSchedule.description",
            "Sottomette una richiesta per un job pianificato di eliminazione in batch." },
        { "mbean.RuntimeServiceMXBean.updateAsyncThrottle.description",
            "Definisce o aggiorna i limiti per il numero di job asincroni in esecuzione." },
        { "mbean.RuntimeServiceMXBean.getAsyncThrottle.description",
            "Recupera i limiti configurati e le allocazioni correnti per i job asincroni." },
        { "mbean.RuntimeServiceMXBean.getAsyncAllocations.description",
            "Recupera le allocazioni correnti per i job asincroni per un'assegnazione lavoro" },
        { "mbean.RuntimeServiceMXBean.getAsyncLimits.description",
            "Recupera i limiti configurati per i job asincroni per tutti i turni di lavoro in un'assegnazione lavoro" },
        { "mbean.RuntimeServiceMXBean.cleanExecutionGroup.description",
            "Esegue il cleanup degli artifact da un gruppo di esecuzione ESS." },
        { "mbean.RuntimeServiceMXBean.getApplicationsInfo.description",
            "Recupera le informazioni sulla registrazione delle applicazioni per tutte le"
            + " applicazioni in tutti i server per tutti i gruppi di processi nel gruppo di"
            + " isolamento corrente" },
        { "mbean.RuntimeServiceMXBean.getServersInfo.description",
            "Recupera le informazioni su tutti i server attivi del gruppo di isolamento"
            + " corrente" },
        { "mbean.RuntimeServiceMXBean.getSchemaVersion.description",
            "Recupera la versione dello schema ESS" },
        { "mbean.RuntimeServiceMXBean.getWorkUnitsDiagnostic.description",
             "Recupera le informazioni sulle unità di lavoro per la diagnosi" },
        { "mbean.RuntimeServiceMXBean.getprotocolversion.description",
             "Recupera la versione di questo protocollo utilizzato da MBean Server remoto" },
        { "mbean.RuntimeServiceMXBean.checkDetailedPermissions.description",
            "Controlla e restituisce una mappa dettagliata di autorizzazioni per"
            + " ciascuna azione e per ID richiesta"},
        { "mbean.RuntimeServiceMXBean.getStateTimingByJobDefinition.description",
            "Recupera le informazioni sulla tempistica dello stato per le definizioni dei job"},
        { "mbean.RuntimeServiceMXBean.queryCompletedRequestsDetail.description",
            "Recupera i dati in formato tabulare con una mappa delle richieste e i relativi dettagli."},
        { "mbean.RuntimeServiceMXBean.queryLongRunningRequestsDetail.description",
            "Recupera i dati in formato tabulare con una mappa delle richieste e i relativi"
            + " dettagli."},
        { "mbean.RuntimeServiceMXBean.queryReadyRequestsDetail.description",
            "Recupera i dati composto con una mappa delle richieste e i relativi dettagli."},

        { "mbean.MetadataServiceMXBean.description",                    "Interfaccia di gestione per MetadataService" },
        { "mbean.MetadataServiceMXBean.customize.application.description",              
            "Nome dell'applicazione per la quale vengono resi persistenti gli oggetti metadati" },
        { "mbean.MetadataServiceMXBean.customize.jobDefn.description",              
            "Istanza dell'oggetto JobDefinition da personalizzare." },
        { "mbean.MetadataServiceMXBean.customize.jobSet.description",              
            "Istanza dell'oggetto set di job da personalizzare." },
        { "mbean.MetadataServiceMXBean.customizeProperty.description",              
            "Personalizza una proprietà di metadati specifici." },
        { "mbean.MetadataServiceMXBean.customizeProperty.property.description",              
            "La proprietà da personalizzare." },
        { "mbean.MetadataServiceMXBean.customizeProperty.newValue.description",              
            "Il nuovo valore della proprietà personalizzata." },
        { "mbean.MetadataServiceMXBean.addJobType.description",             
            "Rende persistente una definizione di JobType nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addJobType.jobType.description",              
            "Istanza della definizione di JobType da rendere persistente" },
        { "mbean.MetadataServiceMXBean.add.application.description",              
            "Nome dell'applicazione per la quale vengono resi persistenti gli oggetti metadati" },
        { "mbean.MetadataServiceMXBean.add.packageName.description",              
            "Nome del package all'interno di un'applicazione in cui viene reso persistente l'oggetto metadati" },
        { "mbean.MetadataServiceMXBean.getJobType.description",             
            "Recupera una definizione di JobType dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.get.objectId.description",              
            "Identificativo univoco dell'oggetto metadati da recuperare" },
        { "mbean.MetadataServiceMXBean.queryJobTypes.description",          
            "Esegue una query sulle definizioni di JobType nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.query.filter.description",              
            "Criteri di filtro in base ai quali vengono eseguite le query sugli oggetti metadati" },
        { "mbean.MetadataServiceMXBean.query.orderBy.description",              
            "Nome campo in base al quale vengono ordinati i risultati" },
        { "mbean.MetadataServiceMXBean.query.ascending.description",              
            "Indica se l'ordinamento in base al campo specificato deve essere crescente o decrescente" },
        { "mbean.MetadataServiceMXBean.query.paramsToExclude.description",              
            "Parametri contenuti d oggetti di metadati che devono essere esclusi dopo i risultati del filtro" },
        { "mbean.MetadataServiceMXBean.updateJobType.description",          
            "Aggiorna una definizione esistente di JobType nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.update.objectId.description",              
            "Identificativo univoco dell'oggetto metadati da aggiornare" },
        { "mbean.MetadataServiceMXBean.updateJobType.jobType.description",              
            "Aggiorna l'istanza della definizione di JobType da rendere persistente"
            + " nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyJobType.description",            
            "Copia una definizione di JobType su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.copy.objectId.description",              
            "Identificativo univoco dell'oggetto metadati da copiare" },
        { "mbean.MetadataServiceMXBean.query.application.description",              
            "Nome dell'applicazione sul cui metadata repository verranno eseguite le query." },
        { "mbean.MetadataServiceMXBean.delete.application.description",              
            "Nome dell'applicazione di cui verrà eliminato il metadata repository." },
        { "mbean.MetadataServiceMXBean.get.application.description",              
            "Nome dell'applicazione di cui verrà acquisito il metadata repository." },
        { "mbean.MetadataServiceMXBean.copy.packageName.description",              
            "Nome del package all'interno di un'applicazione in cui viene reso persistente l'oggetto"
            + " metadati copiato" },
        { "mbean.MetadataServiceMXBean.copy.newName.description",              
            "Nome da assegnare all'oggetto metadati copiato" },
        { "mbean.MetadataServiceMXBean.deleteJobType.description",          
            "Elimina una definizione di JobType dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.delete.objectId.description",              
            "Identificativo univoco dell'oggetto metadati da eliminare" },
        { "mbean.MetadataServiceMXBean.addJobDefinition.description",       
            "Rende persistente un JobDefinition nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addJobDefinition.jobDefn.description",              
            "Istanza di JobDefinition da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getJobDefinition.description",       
            "Recupera un JobDefinition dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.queryJobDefinitions.description",    
            "Esegue una query sugli oggetti JobDefinition nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateJobDefinition.description",    
            "Aggiorna un JobDefinition esistente nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateJobDefinition.jobDefn.description",              
            "Aggiorna l'istanza del JobDefinition da rendere persistente nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyJobDefinition.description",      
            "Copia un JobDefinition su un altro con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteJobDefinition.description",    
            "Elimina un JobDefinition dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addJobSet.description",              
            "Rende persistente una definizione di set di job nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addJobSet.jobset.description",              
            "Istanza della definizione di set di job da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getJobSet.description",              
            "Recupera una definizione di set di job dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.queryJobSets.description",           
            "Esegue una query sulle definizioni di set di job nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.getJobSetSteps.description",         
            "Recupera tutti i passi di una definizione di set di job specificata esistente"
            + " nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateJobSet.description",           
            "Aggiorna una definizione esistente di set di job nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateJobSet.jobset.description",              
            "Aggiorna l'istanza della definizione di set di job da rendere persistente nel metadata"
            + " repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyJobSet.description",             
            "Copia una definizione di set di job su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteJobSet.description",           
            "Elimina una definizione di set di job dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addIncompatibility.description",     
            "Rende persistente una definizione di Incompatibility nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addIncompatibility.incompatibility.description",              
            "Istanza della definizione di Incompatibility da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getIncompatibility.description",     
            "Recupera una definizione di Incompatibility dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.getIncompatibilities.description",   
            "Recupera le definizioni di Incompatibility da un'entità specifica" },
        { "mbean.MetadataServiceMXBean.queryIncompatibilities.description",     
            "Esegue una query sulle definizioni Incompatibility nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateIncompatibility.description",  
            "Aggiorna una definizione esistente di Incompatibility nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateIncompatibility.incompatibility.description",              
            "Aggiorna l'istanza della definizione di Incompatibility da rendere persistente"
            + " nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyIncompatibility.description",    
            "Copia una definizione di Incompatibility su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteIncompatibility.description",  
            "Elimina una definizione di Incompatibility dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addScheduleDefinition.description",  
            "Rende persistente una definizione di Schedule nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addScheduleDefinition.schedule.description",              
            "Istanza della definizione di Schedule da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getScheduleDefinition.description",  
            "Recupera una definizione di Schedule dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.querySchedules.description",         
            "Esegue una query sulle definizioni di Schedule nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateScheduleDefinition.description",     
            "Aggiorna una definizione esistente di Schedule nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateScheduleDefinition.schedule.description",              
            "Aggiorna l'istanza della definizione di Schedule da rendere persistente"
            + " nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyScheduleDefinition.description", 
            "Copia una definizione di Schedule su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteScheduleDefinition.description", 
            "Elimina una definizione di Schedule dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addExclusionDefinition.description", 
            "Rende persistente un ExclusionsDefinition nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addExclusionDefinition.exclusion.description",              
            "Istanza di ExclusionsDefinition da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getExclusionDefinition.description", 
            "Recupera un ExclusionsDefinition dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.queryExclusionsDefinitions.description", 
            "Esegue una query sugli oggetti ExclusionsDefinition nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateExclusionDefinition.description", 
            "Aggiorna un ExclusionsDefinition esistente nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateExclusionDefinition.exclusion.description",              
            "Aggiorna l'istanza del ExclusionsDefinition da rendere persistente"
            + " nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyExclusionDefinition.description",
            "Copia un ExclusionsDefinition su un altro con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteExclusionDefinition.description", 
            "Elimina un ExclusionsDefinition dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addTrigger.description", 
            "Rende persistente una definizione di Trigger nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addTrigger.trigger.description",              
            "Istanza della definizione di Trigger da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getTrigger.description", 
            "Recupera una definizione di Trigger dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.queryTriggers.description", 
            "Esegue una query sulle definizioni Trigger nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateTrigger.description", 
            "Aggiorna una definizione esistente di Trigger nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateTrigger.trigger.description",              
            "Aggiorna l'istanza della definizione di Trigger da rendere persistente nel"
            + " metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyTrigger.description", 
            "Copia una definizione di Trigger su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteTrigger.description", 
            "Elimina una definizione di Trigger dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addWorkshift.description", 
            "Rende persistente una definizione di Workshift nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addWorkshift.workshift.description",              
            "Istanza della definizione di Workshift da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getWorkshift.description", 
            "Recupera una definizione di Workshift dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.queryWorkshifts.description", 
            "Esegue una query sulle definizioni Workshift nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateWorkshift.description", 
            "Aggiorna una definizione esistente di Workshift nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateWorkshift.workshift.description",             
            "Aggiorna l'istanza della definizione di Workshift da rendere persistente nel"
            + " metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.copyWorkshift.description", 
            "Copia una definizione di Workshift su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteWorkshift.description", 
            "Elimina una definizione di Workshift dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addWorkAssignment.description",      
            "Rende persistente una definizione di WorkAssignment nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addWorkAssignment.workAssignment.description",              
            "Istanza della definizione di WorkAssignment da rendere persistente" },
        { "mbean.MetadataServiceMXBean.getWorkAssignment.description",      
            "Recupera una definizione di WorkAssignment dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.getWorkshifts.description",      
            "Recupera la lista di oggetti Workshift a cui fa riferimento una determinata"
            + " definizione di WorkAssignment" },
        { "mbean.MetadataServiceMXBean.queryWorkAssignments.description",   
            "Esegue una query sulle definizioni di WorkAssignment nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.updateWorkAssignment.description",   
            "Aggiorna una definizione esistente di WorkAssignment nel metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.addJobPolicyAssembly.description",   
            "Crea metadati di assemblaggio dei criteri OWSM di un job del servizio Web" },
        { "mbean.MetadataServiceMXBean.jobPolicyAssembly.param.assembly.description",   
            "Metadati di assemblaggio dei criteri OWSM di un job del servizio Web" },
        { "mbean.MetadataServiceMXBean.getJobPolicySubjectResourcePatterns.description",
            "Recupera un pattern di risorsa dell'oggetto del criterio OWSM di un job del servizio Web" },
        { "mbean.MetadataServiceMXBean.queryJobPolicyAssembly.description",   
            "Esegue una query sui metadati di assemblaggio dei criteri OWSM di un job del servizio Web" },
        { "mbean.MetadataServiceMXBean.deleteJobPolicyAssembly.description",   
            "Elimina i metadati di assemblaggio dei criteri OWSM di un job del servizio Web" },
        { "mbean.MetadataServiceMXBean.JobPolicyAssembly.param.createIfNotExist.description",   
            "Flag che indica se creare metadati di assemblaggio dei criteri OWSM di un job"
            + " del servizio Web se non esiste" },
        { "mbean.MetadataServiceMXBean.updateWorkAssignment.workAssignment.description",              
            "Aggiorna l'istanza della definizione di WorkAssignment da rendere persistente nel"
            + " metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.setWorkAssignmentStates.description",      
            "Attiva o disattiva in blocco le definizioni di WorkaAssignemnt" },
        { "mbean.MetadataServiceMXBean.set.objectIds.description",      
            "Array di identificativi per definizioni di WorkAssignment da attivare o disattivare" },
        { "mbean.MetadataServiceMXBean.set.active.description",      
            "Indica se attivare (true) o disattivare (false)" },
        { "mbean.MetadataServiceMXBean.copyWorkAssignment.description",     
            "Copia una definizione di WorkAssignment su un'altra con il nuovo nome specificato" },
        { "mbean.MetadataServiceMXBean.deleteWorkAssignment.description",   
            "Elimina una definizione di WorkAssignment dal metadata repository dello scheduler" },
        { "mbean.MetadataServiceMXBean.getprotocolversion.description",
            "Recupera la versione di questo protocollo utilizzato da MBean Server remoto" },
        { "mbean.MetadataServiceMXBean.customizeProperty.bulk.description",
            "Personalizza in blocco le proprietà nella lista di output dei metadati" },
        { "mbean.MetadataServiceMXBean.customize.bulk.xmlInputFile.description",
            "Percorso assoluto del file XML di input che contiene la lista esportata delle proprietà"
            + " di definizione job per la personalizzazione in blocco" },
        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.description",
            "Esporta la lista delle proprietà dei metadati job in un file XML"
            + " per la personalizzazione in blocco" },
        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.xmlOutputFile.description",
            "Percorso assoluto del file XML di output in cui deve essere esportata la lista delle"
            + " proprietà di definizione job per la personalizzazione in blocco" },
        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterQueryField.description",
            "Nome del campo di query in base al quale applicare il filtro per la generazione della"
            + " lista XML di personalizzazione in blocco" },
        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterComparator.description",
            "Nome del comparatore di confronto filtro per la generazione della lista XML di"
            + " personalizzazione in blocco" },
        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterValue.description",
            "Valore con cui confrontare il campo della query di filtro per la generazione della"
            + " lista XML di personalizzazione in blocco" },
        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.application.description",
            "Nome dell'applicazione di hosting ESS di cui utilizzare il metadata repository" },
        { "mbean.MetadataServiceMXBean.checkDetailedPermissions.description",
            "Controlla e restituisce una mappa dettagliata di autorizzazioni per"
            + " azione e per stringa metadataPermission"},
        { "mbean.MetadataServiceMXBean.metadataPermissionStrings.description",
            "Nome del parametro che contiene l'array delle stringhe di autorizzazione dei metadati"},
        { "mbean.MetadataServiceMXBean.actions.description",
            "Nome del parametro che contiene l'array delle azioni di autorizzazione da controllare"},
        
        // ContentRepositoryServiceMXBean
        { "mbean.scr.description.exists",    
            "Controlla l'esistenza di un file in base a un ID file" },
        { "mbean.scr.description.queryFiles",    
            "Esegue una query sui file del repository di contenuto" },
        { "mbean.scr.description.putFile",   
            "Inserisce un file nel repository di contenuto" },
        { "mbean.scr.description.removeFile",
            "Rimuove un file da una richiesta" },
        { "mbean.scr.description.getFile",   
            "Recupera un file dal repository di contenuto" },
        { "mbean.scr.description.updateFile",
            "Aggiorna un file esistente" },
        { "mbean.scr.description.createFileID",   
            "Crea un ID file da utilizzare in seguito" },
        { "mbean.scr.description.getFileID", 
            "Recupera l'ID di un file specifico" },
        { "mbean.scr.description.isEmpty",   
            "Controlla se un file individuato per ID è vuoto" },
        { "mbean.scr.description",           
            "Interfaccia di gestione del repository di contenuto" },
        { "mbean.scr.description.getFileInfo",           
            "Recupera gli attributi di un file del repository" },

        /////////////////////////////////////////
        // 
        // Comandi ASCTL
        // 
        /////////////////////////////////////////
        { "ASCTL_CMD_CATEGORY_ESS", "Comandi ESS" },

        /////////////////////////////////////////
        // 
        // Messaggi ASCTL
        // 
        /////////////////////////////////////////
        { "ASCTL_RD_ENABLED", "Il dispatcher delle richieste è abilitato." },
        { "ASCTL_RD_DISABLED", "Il dispatcher delle richieste è disabilitato." },
        { "ASCTL_RD_MIN_POLL_INTERVAL", 
            "L''intervallo minimo di polling della coda di attesa per il dispatcher"
            + " delle richieste è {0}." },
        { "ASCTL_RD_MAX_POLL_INTERVAL", 
            "L''intervallo massimo di polling della coda di attesa per il dispatcher"
            + " delle richieste è {0}." },
        { "ASCTL_RP_ENABLED", "Il processore delle richieste è abilitato." },
        { "ASCTL_RP_DISABLED", "Il processore delle richieste è disabilitato." },
        { "ASCTL_RP_MAX_THREADS", 
            "Il numero massimo di thread disponibili per l''elaborazione della"
            + " richiesta è {0}." },
        { "ASCTL_RP_STARVATION_THRESHOLD", 
                "La soglia per elaborare i job con priorità bassa è {0}." },
        { "ASCTL_RD_STATE", "Il dispatcher delle richieste si trova nello stato {0}."},
        { "ASCTL_RP_STATE", "Il processore delle richieste si trova nello stato {0}." },

        /////////////////////////////////////////
        // 
        // Intestazioni comando ASCTL
        // 
        /////////////////////////////////////////
        { "ASCTL_ASSIGNMENT_MODE_HEADING", " Assegnazione | Modalità" },

        /////////////////////////////////////////
        // 
        // Configuration MBeans
        // 
        /////////////////////////////////////////
        
        // SchedulerConfig
        { "oracle.ess.SchedulerConfig", 
            "MBean di configurazione JMX per la gestione dei parametri di configurazione per ESS" },
        { "oracle.ess.SchedulerConfig.dispatcher", 
            "Rappresenta i parametri di configurazione per il dispatcher delle richieste" },
        { "oracle.ess.SchedulerConfig.Dispatcher.state", 
            "Rappresenta lo stato del dispatcher delle richieste" },
        { "oracle.ess.SchedulerConfig.Dispatcher.Poll.min", 
            "Specifica l'intervallo minimo di polling del dispatcher delle richieste (in secondi)" },
        { "oracle.ess.SchedulerConfig.Dispatcher.Poll.max", 
            "Specifica il valore massimo dell''intervallo di polling della coda di attesa (in secondi)" },
        { "oracle.ess.SchedulerConfig.Processor.state", 
            "Rappresenta lo stato del processore delle richieste per singola istanza OC4J" },
        { "oracle.ess.SchedulerConfig.Processor.threads", 
            "Numero massimo di thread disponibili per l'elaborazione delle richieste" },
        { "oracle.ess.SchedulerConfig.Processor.starvationThreshold", 
            "Soglia per elaborare i job con priorità bassa" },
        { "oracle.ess.SchedulerConfig.Processor.firstStart", 
            "La prima volta in cui questo server è stato avviato" },
        { "oracle.ess.SchedulerConfig.Processor.workAssignments", 
            "Specifica le assegnazioni lavoro associate al processore delle richieste" },
        { "oracle.ess.SchedulerConfig.processor", 
            "Rappresenta il parametro di configurazione per il processore delle richieste" },
        { "oracle.ess.SchedulerConfig.essGroupId", 
            "Rappresenta un identificativo per il gruppo ESS a cui appartiene questa istanza" },
        { "oracle.ess.SchedulerConfig.instanceId", 
            "Rappresenta un identificativo per l'istanza OC4J corrente" },
        { "oracle.ess.SchedulerConfig.spawnedWorkDir", 
            "Rappresenta il nome di percorso di una directory in cui è possibile" +
                " posizionare i file utente per i lavori generati dinamicamente" },
        { "oracle.ess.SchedulerConfig.essSetupMode",                    
            "Specifica se l'istanza ESS è impostata per un ambiente di produzione" +
                " (impostazione predefinita), di sviluppo o di test." },

        // EMIntegrationMXBean
        { "mbean.EMIntegrationMXBean.description",
            "MBean di integrazione EM per l'applicazione ESS" },

        // EMIntegrationGroupMXBean
        { "mbean.EMIntegrationGroupMXBean.description",
            "MBean di integrazione EM per il gruppo ESS" },

        // GroupConfigMXBean
        { "mbean.GroupConfigMXBean.description", 
            "MBean di configurazione JMX per la gestione del gruppo ESS" },
        { "mbean.GroupConfigMXBean.groupIds",
              "Nomi dei gruppi ESS configurati in questo dominio." },
        { "mbean.GroupConfigMXBean.groupMembers",
          "Identificativo delle applicazioni ESS membro in questo gruppo ESS." },

        // CcwWiring
        { "oracle.ess.EssCcwWiring",  
            "MBean di configurazione JMX per la gestione della riconnessione della" +
            " configurazione della connessione incrociata dei componenti." },

        /////////////////////////////////////////
        // 
        // State enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.State.WAIT", "In attesa" },
        { "oracle.as.scheduler.State.READY", "Pronto" },
        { "oracle.as.scheduler.State.RUNNING", "In esecuzione" },
        { "oracle.as.scheduler.State.COMPLETED", "Completato" },
        { "oracle.as.scheduler.State.BLOCKED", "Bloccato" },
        { "oracle.as.scheduler.State.HOLD", "Sospeso" },
        { "oracle.as.scheduler.State.CANCELLING", "Annullamento in corso" },
        { "oracle.as.scheduler.State.EXPIRED", "Scaduto" },
        { "oracle.as.scheduler.State.CANCELLED", "Annullato" },
        { "oracle.as.scheduler.State.ERROR", "Errore" },
        { "oracle.as.scheduler.State.ERROR_AUTO_RETRY", "Nuovo tentativo automatico errore" },
        { "oracle.as.scheduler.State.ERROR_MANUAL_RECOVERY", "Recupero manuale errore" },
        { "oracle.as.scheduler.State.UNKNOWN", "Sconosciuto" },
        { "oracle.as.scheduler.State.WARNING", "Avvertenza" },
        { "oracle.as.scheduler.State.SUCCEEDED", "Riuscito" },
        { "oracle.as.scheduler.State.PAUSED", "In pausa" },
        { "oracle.as.scheduler.State.PENDING_VALIDATION", "In attesa di convalida" },
        { "oracle.as.scheduler.State.VALIDATION_FAILED", "Convalida non riuscita" },
        { "oracle.as.scheduler.State.SCHEDULE_ENDED", "Pianificazione terminata" },
        { "oracle.as.scheduler.State.FINISHED", "Terminato" },
        
        /////////////////////////////////////////
        // 
        // MetadataObjectId.MetadataObjectType enums
        // 
        /////////////////////////////////////////
        
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobType", "Tipo di job" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobDefinition", "Definizione job" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobSet", "Set di job" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Incompatibility", "Incompatibilità" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Schedule", "Pianificazione" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Exclusion", "Esclusione" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Trigger", "Trigger" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Workshift", "Turno di lavoro" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.WorkAssignment", "Assegnazione lavoro" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.WsmPolicy", "WsmPolicy" },
        
        /////////////////////////////////////////
        // 
        // ErrorType
        // 
        /////////////////////////////////////////
        
        { "oracle.as.scheduler.ErrorType.SYSTEM", "Sistema" },
        { "oracle.as.scheduler.ErrorType.BUSINESS", "Business" },
        { "oracle.as.scheduler.ErrorType.TIMEOUT", "Timeout" },
        { "oracle.as.scheduler.ErrorType.MIXED_NON_BUSINESS", "Non Business misto" },
        { "oracle.as.scheduler.ErrorType.MIXED_BUSINESS", "Business misto" },
        { "oracle.as.scheduler.ErrorType.UNKNOWN", "Sconosciuto o non valido" },

        /////////////////////////////////////////
        // 
        // Diagnostici
        // 
        /////////////////////////////////////////
        
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.UNKNOWN", "Sconosciuto" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.RETRY_DELAY", "Ritardo nuovo tentativo" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_ACTIVE_SERVER", "Nessun server attivo." },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.REQUESTED_PROCESSOR_NOT_ACTIVE", "Processore richiesto non attivo." },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_APPLICATION", "Nessuna applicazione" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_BOUND_WORK_ASSIGNMENT", "Nessuna assegnazione lavoro associata." },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.INACTIVE_WORK_ASSIGNMENT_WAIT", "Attesa assegnazione lavoro inattiva" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.FUTURE_START", "Avvio futuro" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_WAIT", "Attesa processore" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_LOADED_WORK_ASSIGNMENT", "Nessuna assegnazione lavoro caricata" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.BLOCKED", "Bloccato" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_STOPPED", "Processore arrestato" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_FAILED", "Errore del processore" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISPATCHER_STOPPED", "Dispatcher arrestato" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISPATCHER_FAILED", "Errore del dispatcher" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PREPROCESS_DELAY", "Ritardo di pre-elaborazione" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.POSTPROCESS_DELAY", "Ritardo di post-elaborazione" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DEFERRED", "Differito" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PARENT_NOT_PAUSED", "Elemento padre non in pausa" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PAUSED", "In pausa" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.THROTTLED", "Con throttle" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.TERMINAL", "Terminale" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISABLED_WORK_ASSIGNMENT", "Assegnazione lavoro disabilitata" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.TIMED_OUT", "Timeout" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.WAIT_QUEUE_MISSING", "Elemento della coda di attesa mancante" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.ASYNC_WAIT_COMPLETION", "In attesa del completamento asincrono" },

        { "Diagnosis.RETRY_DELAY", "L''elaborazione della richiesta di job è stata ritardata poiché si è verificato un errore e la richiesta è in attesa che venga eseguito un nuovo tentativo a {0}." },
        { "Diagnosis.FUTURE_START", "La richiesta di job deve ancora essere elaborata poiché è pianificata per l''ora {0}." },
        { "Diagnosis.NO_ACTIVE_SERVER", "Impossibile elaborare la richiesta di job poiché non esiste alcun server attivo nel gruppo di processi {0} in cui la richiesta verrà elaborata." },
        { "Diagnosis.NO_ACTIVE_SERVER.RUNNING", "Impossibile continuare a elaborare la richiesta di job poiché non esiste alcun server attivo nel gruppo di processi {0} che sta elaborando la richiesta." },
        { "Diagnosis.REQUESTED_PROCESSOR_NOT_ACTIVE", "Impossibile elaborare la richiesta di job poiché il processore {0} assegnato per elaborare questa richiesta non è attivo." },
        { "Diagnosis.REQUESTED_PROCESSOR_NOT_ACTIVE.RUNNING", "L''elaborazione della richiesta di job non può continuare poiché il processore {0} assegnato per elaborare questa richiesta non è attivo." },
        { "Diagnosis.NO_APPLICATION", "Impossibile elaborare la richiesta di job poiché l''applicazione {0} per la quale è stata sottomessa questa richiesta non è stata distribuita oppure non è attiva." },
        { "Diagnosis.NO_APPLICATION.RUNNING", "Impossibile continuare a elaborare la richiesta di job poiché l''applicazione {0} per la richiesta non è stata distribuita oppure non è attiva." },
        { "Diagnosis.NO_BOUND_WORK_ASSIGNMENT", "Impossibile elaborare la richiesta di job poiché non esiste un''assegnazione lavoro associata in grado di elaborare questa richiesta." },
        { "Diagnosis.NO_BOUND_WORK_ASSIGNMENT.RUNNING", "L''elaborazione della richiesta di job è stata ritardata poiché non esiste un''assegnazione lavoro associata in grado di elaborare gli eventi di aggiornamento per questa richiesta." },
        { "Diagnosis.INACTIVE_WORK_ASSIGNMENT_WAIT", "L''elaborazione della richiesta di job non è stata avviata poiché la richiesta è in attesa che l''assegnazione lavoro {0} diventi attiva." },
        { "Diagnosis.INACTIVE_WORK_ASSIGNMENT_WAIT.RUNNING", "È possibile che l''elaborazione della richiesta di job sia stata ritardata poiché la richiesta è in attesa che l''assegnazione lavoro {0} diventi attiva in modo da gestire gli eventi di aggiornamento per la richiesta." },
        { "Diagnosis.PROCESSOR_WAIT", "Impossibile elaborare la richiesta di job poiché è in attesa di un thread libero del processore ed esiste un''assegnazione lavoro {0} attiva in grado di elaborare la richiesta." },
        { "Diagnosis.PROCESSOR_WAIT.default", "Impossibile elaborare la richiesta di job poiché è in attesa di un thread libero del processore e l''assegnazione lavoro predefinita è in grado di elaborare la richiesta." },
        { "Diagnosis.PROCESSOR_WAIT.RUNNING", "L''elaborazione della richiesta di job è stata ritardata poiché la richiesta è in attesa di un thread libero del processore che gestisca gli eventi di aggiornamento ed esiste un''assegnazione lavoro {0} attiva in grado di elaborare la richiesta." },
        { "Diagnosis.PROCESSOR_WAIT.RUNNING.default", "L''elaborazione della richiesta di job è stata ritardata poiché la richiesta è in attesa di un thread libero del processore che gestisca gli eventi di aggiornamento e l''assegnazione lavoro predefinita è in grado di elaborare la richiesta." },
        { "Diagnosis.NO_LOADED_WORK_ASSIGNMENT", "Impossibile elaborare la richiesta di job poiché l''assegnazione lavoro {0}, in grado di elaborare questa richiesta, non è stata caricata sul server al quale è associata. È possibile che il server sia inattivo." },
        { "Diagnosis.NO_LOADED_WORK_ASSIGNMENT.RUNNING", "L''elaborazione della richiesta di job è stata ritardata poiché l''assegnazione lavoro {0}, in grado di elaborare gli eventi di aggiornamento per questa richiesta, non è stata caricata sul server al quale è associata. È possibile che il server sia inattivo." },
        { "Diagnosis.BLOCKED", "Impossibile elaborare la richiesta di job poiché è bloccata da una o più richieste incompatibili, inclusa la richiesta {0}." },
        { "Diagnosis.PROCESSOR_STOPPED", "Impossibile elaborare la richiesta di job poiché non esiste alcun processore attivo in esecuzione sul server in cui è stata distribuita l''applicazione." },
        { "Diagnosis.PROCESSOR_STOPPED.RUNNING", "Impossibile continuare a elaborare la richiesta di job poiché non esiste alcun processore attivo in esecuzione sul server in cui è stata distribuita l''applicazione." },
        { "Diagnosis.PROCESSOR_FAILED", "Impossibile elaborare la richiesta di job poiché si è verificato un errore del processore su tutti i server nei quali è stata distribuita l''applicazione." },
        { "Diagnosis.PROCESSOR_FAILED.RUNNING", "Impossibile continuare a elaborare la richiesta di job poiché si è verificato un errore del processore su tutti i server nei quali è stata distribuita l''applicazione." },
        { "Diagnosis.DISPATCHER_STOPPED", "Impossibile elaborare la richiesta di job poiché non esiste alcun dispatcher attivo in esecuzione sul server in cui è stata distribuita l''applicazione." },
        { "Diagnosis.DISPATCHER_FAILED", "Impossibile elaborare la richiesta di job poiché si è verificato un errore del dispatcher su tutti i server nei quali è stata distribuita l''applicazione." },
        { "Diagnosis.PAUSED", "La richiesta di job è in pausa, ma non dispone di richieste secondarie. Potrebbe non essere mai ripresa." },
        { "Diagnosis.PAUSED.req", "La richiesta di job è in attesa del completamento di una o più richieste secondarie, inclusa la richiesta {0}." },
        { "Diagnosis.PREPROCESS_DELAY", "L''elaborazione della richiesta di job è stata ritardata dal preprocessore. Il ritardo scade alle ore {0}." },
        { "Diagnosis.POSTPROCESS_DELAY", "Il completamento della richiesta di job è stato ritardato dal postprocessore. Il ritardo scade alle ore {0}." },
        { "Diagnosis.DEFERRED", "Impossibile elaborare la richiesta di job poiché è ancora in esecuzione un''istanza precedente di questa richiesta ricorrente. La richiesta rimarrà in stato di attesa finché l''istanza precedente non verrà completata." },
        { "Diagnosis.PARENT_NOT_PAUSED", "Impossibile elaborare la richiesta di job poiché la richiesta padre {0} non è stata sospesa. La richiesta rimarrà in stato di attesa finché l''elemento padre non verrà sospeso." },
        { "Diagnosis.TERMINAL", "La richiesta è stata completata ed è in stato terminale." },
        { "Diagnosis.DISABLED_WORK_ASSIGNMENT", "Impossibile elaborare la richiesta di job poiché l''assegnazione lavoro {0} in grado di elaborare questa richiesta è disabilitata." },
        { "Diagnosis.DISABLED_WORK_ASSIGNMENT.RUNNING", "L''elaborazione della richiesta di job è stata ritardata poiché l''assegnazione lavoro {0} in grado di elaborare gli eventi di aggiornamento per questa richiesta è disabilitata." },
        { "Diagnosis.TIMED_OUT", "La richiesta di job è in esecuzione da più tempo di quanto impostato nel valore di timeout." },
        { "Diagnosis.THROTTLED", "Impossibile elaborare la richiesta di job asincrono poiché il numero di job asincroni attivi di tipo {0} sono compresi nel limite corrente di {1} consentito dall''assegnazione lavoro {2} e dal turno di lavoro {3}." },
        { "Diagnosis.THROTTLED.RUNNING", "L''elaborazione della richiesta di job asincrono è stata ritardata poiché il numero di job asincroni attivi di tipo {0} sono compresi nel limite corrente di {1} consentito dall''assegnazione lavoro {2} e dal turno di lavoro {3}." },
        { "Diagnosis.WAIT_QUEUE_MISSING", "Elemento della coda di attesa non trovato per la richiesta." },
        { "Diagnosis.ASYNC_WAIT_COMPLETION", "In attesa della notifica di completamento dell''eseguibile del job asincrono." },
        { "Diagnosis.DisabledUpdateEvents", "La richiesta ha disabilitato gli eventi di aggiornamento." },
        { "Diagnosis.ContentImportError", "Importazione file di log o output non riuscita per la richiesta." },
        { "Diagnosis.ManualRecoverRequest.Initiated", "Recupero manuale avviato per la richiesta." },
        { "Diagnosis.ManualRecoverRequest.Complete", "La richiesta è stata recuperata manualmente." },
        { "Diagnosis.ManualAsyncComplete.Initiated", "Completamento manuale avviato per la richiesta asincrona." },
        { "Diagnosis.ManualAsyncComplete.Complete", "La richiesta asincrona è stata completata manualmente." },
        { "Diagnosis.SQLDatabaseJobStatus", "Lo stato del job di database è {0} per il job {1}." },

        /////////////////////////////////////////
        // 
        // JobType enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.JobType$ExecutionType.JAVA_TYPE", "Tipo Java" },
        { "oracle.as.scheduler.JobType$ExecutionType.SQL_TYPE", "Tipo SQL" },
        { "oracle.as.scheduler.JobType$ExecutionType.PROCESS_TYPE", "Tipo di processo" },

        /////////////////////////////////////////
        // 
        // Incompatibility enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.Incompatibility$IncompatibilityType.DOMAIN", "Dominio" },
        { "oracle.as.scheduler.Incompatibility$IncompatibilityType.GLOBAL", "Globale" },

        /////////////////////////////////////////
        // 
        // JobSet enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.JobSet$ExecutionMode.UNKNOWN", "Sconosciuto" },
        { "oracle.as.scheduler.JobSet$ExecutionMode.NONE", "Nessuno" },
        { "oracle.as.scheduler.JobSet$ExecutionMode.PARALLEL", "Parallelo" },
        { "oracle.as.scheduler.JobSet$ExecutionMode.SERIAL", "Seriale" },

        /////////////////////////////////////////
        // 
        // JobSetStep enums
        // 
        /////////////////////////////////////////
        
        { "oracle.as.scheduler.JobSetStep$LinkType.ON_ERROR", "In caso di errore" },
        { "oracle.as.scheduler.JobSetStep$LinkType.ON_SUCCESS", "In caso di operazione riuscita" },
        { "oracle.as.scheduler.JobSetStep$LinkType.ON_WARNING", "In caso di avvertenza" },

        /////////////////////////////////////////
        // 
        // ParameterInfo enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.ParameterInfo$DataType.DATETIME", "Data e ora" },
        { "oracle.as.scheduler.ParameterInfo$DataType.BOOLEAN", "Booleano" },
        { "oracle.as.scheduler.ParameterInfo$DataType.INTEGER", "Numero intero" },
        { "oracle.as.scheduler.ParameterInfo$DataType.LONG", "Lungo" },
        { "oracle.as.scheduler.ParameterInfo$DataType.STRING", "Stringa" },

        /////////////////////////////////////////
        // 
        // RecurrenceFields enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.MO", "Lunedì" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.TU", "Martedì" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.WE", "Mercoledì" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.TH", "Giovedì" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.FR", "Venerdì" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.SA", "Sabato" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.SU", "Domenica" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.DAILY", "Ogni giorno" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.HOURLY", "Ogni ora" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.MINUTELY", "Ogni minuto" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.MONTHLY", "Ogni mese" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.SECONDLY", "Ogni secondo" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.WEEKLY", "Ogni settimana" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.YEARLY", "Ogni anno" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JANUARY", "Gennaio" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.FEBRUARY", "Febbraio" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.MARCH", "Marzo" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.APRIL", "Aprile" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.MAY", "Maggio" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JUNE", "Giugno" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JULY", "Luglio" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.AUGUST", "Agosto" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.SEPTEMBER", "Settembre" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.OCTOBER", "Ottobre" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.NOVEMBER", "Novembre" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.DECEMBER", "Dicembre" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FIRST", "Primo" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.SECOND", "Secondo" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.THIRD", "Terzo" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FOURTH", "Quarto" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FIFTH", "Quinto" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.SIXTH", "Sesto" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.LAST", "Ultimo" },

        /////////////////////////////////////////
        // 
        // Recurrence enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.Recurrence.Desc_iCalExpr", "Espressione iCalendar: {0}" },
        { "oracle.as.scheduler.Recurrence.Desc_Repeats", "Ripetizioni" },
        { "oracle.as.scheduler.Recurrence.Desc_SECONDLYWithInterval", "ogni {0} secondi" },
        { "oracle.as.scheduler.Recurrence.Desc_MINUTELYWithInterval", "ogni {0} minuti" },
        { "oracle.as.scheduler.Recurrence.Desc_HOURLYWithInterval", "ogni {0} ore" },
        { "oracle.as.scheduler.Recurrence.Desc_DAILYWithInterval", "ogni {0} giorni" },
        { "oracle.as.scheduler.Recurrence.Desc_WEEKLYWithInterval", "ogni {0} settimane" },
        { "oracle.as.scheduler.Recurrence.Desc_MONTHLYWithInterval", "ogni {0} mesi" },
        { "oracle.as.scheduler.Recurrence.Desc_YEARLYWithInterval", "ogni {0} anni" },
        { "oracle.as.scheduler.Recurrence.Desc_BYMONTH", "durante i mesi di {0}" },
        { "oracle.as.scheduler.Recurrence.Desc_BYWEEKOFMONTH", "durante le {0} settimane del mese" },
        { "oracle.as.scheduler.Recurrence.Desc_BYDAYSOFWEEK", "ogni {0} della settimana" },
        { "oracle.as.scheduler.Recurrence.Desc_BYDAYSOFMONTH", "nei {0} giorni del mese" },
        { "oracle.as.scheduler.Recurrence.Desc_RecurTime", "nell''ora di {0}" },
        { "oracle.as.scheduler.Recurrence.Desc_Starting", "inizio di {0}" },
        { "oracle.as.scheduler.Recurrence.Desc_Ending", "fine {0}" },
        { "oracle.as.scheduler.Recurrence.Desc_Count", "massimo {0} volte" },

        /////////////////////////////////////////
        // 
        // Schedule enums
        // 
        /////////////////////////////////////////
        
        { "oracle.as.scheduler.Schedule.Desc_TimeZone", "TimeZoneID impostato su {0}." },
        { "oracle.as.scheduler.Schedule.Desc_ExclusionRefs", "Riferimenti di esclusione: {0}" },
        { "oracle.as.scheduler.Schedule.Desc_Exclusions", "Esclusioni: {0}" },
        { "oracle.as.scheduler.Schedule.Desc_IncludeDates", "Date di inclusione: {0}" },
        { "oracle.as.scheduler.Schedule.Desc_ExcludeDates", "Date di esclusione: {0}" },

        /////////////////////////////////////////
        // 
        // Async status enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.async.AsyncStatus.SUCCESS", "Riuscito" },
        { "oracle.as.scheduler.async.AsyncStatus.PAUSE", "Pausa" },
        { "oracle.as.scheduler.async.AsyncStatus.WARNING", "Avvertenza" },
        { "oracle.as.scheduler.async.AsyncStatus.ERROR", "Errore" },
        { "oracle.as.scheduler.async.AsyncStatus.CANCEL", "Annulla" },
        { "oracle.as.scheduler.async.AsyncStatus.UPDATE", "Aggiornamento" },
        { "oracle.as.scheduler.async.AsyncStatus.BIZ_ERROR", "Errore business" },
        { "oracle.as.scheduler.async.AsyncStatus.ERROR_MANUAL_RECOVERY", "Recupero manuale errore" },
        
        /////////////////////////////////////////
        // 
        // HandlerStatus enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.HandlerStatus.UNKNOWN", "Sconosciuto" },
        { "oracle.as.scheduler.HandlerStatus.PROCEED", "Procedi" },
        { "oracle.as.scheduler.HandlerStatus.DELAY", "Ritardo" },
        { "oracle.as.scheduler.HandlerStatus.CANCEL", "Annulla" },
        { "oracle.as.scheduler.HandlerStatus.WARN", "Avvertenza" },
        { "oracle.as.scheduler.HandlerStatus.BIZ_ERROR", "Errore business" },
        { "oracle.as.scheduler.HandlerStatus.SYSTEM_ERROR", "Errore di sistema" },
        
        /////////////////////////////////////////
        // 
        // ProcessPhase enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.ProcessPhase.Unknown", "Sconosciuto" },
        { "oracle.as.scheduler.ProcessPhase.Undefined", "Non definito" },
        { "oracle.as.scheduler.ProcessPhase.Initial", "Iniziale" },
        { "oracle.as.scheduler.ProcessPhase.JobSetInitial", "Set di job iniziale" },
        { "oracle.as.scheduler.ProcessPhase.PreProcessStart", "Avvio pre-elaborazione handler" },
        { "oracle.as.scheduler.ProcessPhase.PreProcessDelayed", "Ritardo pre-elaborazione handler" },
        { "oracle.as.scheduler.ProcessPhase.PreProcessComplete", "Pre-elaborazione handler completata" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteInitiate", "Fase avvio esecuzione" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteInitiateComplete", "Fase avvio esecuzione completata" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteAsyncWait", "In attesa di una risposta dal job asincrono remoto" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteFinalize", "Fase finalizzazione esecuzione" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteFinalizeAsync", "Fase finalizzazione esecuzione asincrona" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteFinalizeComplete", "Fase finalizzazione esecuzione completata" },
        { "oracle.as.scheduler.ProcessPhase.ExecutePaused", "In pausa per richiesta secondaria" },
        { "oracle.as.scheduler.ProcessPhase.PostProcessStart", "Avvio post-elaborazione handler" },
        { "oracle.as.scheduler.ProcessPhase.PostProcessDelayed", "Ritardo post-elaborazione handler" },
        { "oracle.as.scheduler.ProcessPhase.PostProcessComplete", "Post-elaborazione handler completata" },
        { "oracle.as.scheduler.ProcessPhase.ProcessExecuteComplete", "Elaborazione dell'esecuzione completata" },
        { "oracle.as.scheduler.ProcessPhase.ProcessSetupReady", "Pronto per l'elaborazione" },
        { "oracle.as.scheduler.ProcessPhase.ExecutePausedWaitForSubreq", "In pausa per richiesta secondaria" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteAsyncReceived", "È stata ricevuta una risposta dal job asincrono remoto" },
        { "oracle.as.scheduler.ProcessPhase.JobSetExecuteStepsWait", "Esecuzione del set di job in attesa dei passi da completare" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteStart", "Avvio postesecuzione" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteWaitForSubreq", "Postesecuzione in attesa di richiesta secondaria" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteTerminalComplete", "Terminale postesecuzione completato" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteComplete", "Postesecuzione completata" },
        { "oracle.as.scheduler.ProcessPhase.Complete", "Completata" },

        /////////////////////////////////////////
        // 
        // RequestType enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.RequestType.UNKNOWN", "Sconosciuto" },
        { "oracle.as.scheduler.RequestType.SINGLETON", "Singleton" },
        { "oracle.as.scheduler.RequestType.RECUR_PARENT", "Richiesta padre con una pianificazione o trigger" },
        { "oracle.as.scheduler.RequestType.RECUR_CHILD", "Richiesta figlio generata da una pianificazione" },
        { "oracle.as.scheduler.RequestType.JOBSET_SINGLETON", "Set di job SINGLETON" },
        { "oracle.as.scheduler.RequestType.JOBSET_STEP", "Passo set di job" },
        { "oracle.as.scheduler.RequestType.JOBSET_RECUR_PARENT", "Richiesta del set di job padre con una pianificazione o un trigger" },
        { "oracle.as.scheduler.RequestType.JOBSET_RECUR_CHILD", "Richiesta del set di job figlio generata da una pianificazione" },
        { "oracle.as.scheduler.RequestType.SUB_REQUEST", "Richiesta secondaria" },
        { "oracle.as.scheduler.RequestType.UNVALIDATED_REQUEST", "Richiesta invalidata" },
        { "oracle.as.scheduler.RequestType.UNVALIDATED_SUB_REQUEST", "Richiesta secondaria invalidata" },
        { "oracle.as.scheduler.RequestType.TRIGGER_CHILD", "Richiesta figlio generata da un trigger" },
        { "oracle.as.scheduler.RequestType.JOBSET_TRIGGER_CHILD", "Richiesta del set di job figlio generata da un trigger" },

        /////////////////////////////////////////
        // 
        // RequestMode enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.RequestMode.Unknown", "Sconosciuto" },
        { "oracle.as.scheduler.RequestMode.Undefined", "Non definito" },
        { "oracle.as.scheduler.RequestMode.Standard", "Standard" },
        { "oracle.as.scheduler.RequestMode.Fusion", "Fusion" },
        { "oracle.as.scheduler.RequestMode.Extended", "Estesa" },

        /////////////////////////////////////////
        // 
        // Cause enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.Cause.UNKNOWN", "Sconosciuto" },
        { "oracle.as.scheduler.Cause.NON_TERMINAL", "Non terminale" },
        { "oracle.as.scheduler.Cause.REQUEST_EXPIRED", "Richiesta scaduta" },
        { "oracle.as.scheduler.Cause.REQUEST_LOGIN_ERROR", "Errore di login richiesta" },
        { "oracle.as.scheduler.Cause.REQUEST_AUTHORIZATION_FAILED", "Autorizzazione richiesta non riuscita" },
        { "oracle.as.scheduler.Cause.SYSTEM_ERROR", "Errore di sistema" },
        { "oracle.as.scheduler.Cause.VALIDATION_ERROR", "Errore di convalida" },
        { "oracle.as.scheduler.Cause.METADATA_NOT_FOUND", "Metadati non trovati" },
        { "oracle.as.scheduler.Cause.OPERATOR_CANCEL", "Annullamento operatore" },
        { "oracle.as.scheduler.Cause.RECOVER_CANCEL","Annullamento recupero" },
        { "oracle.as.scheduler.Cause.RECOVER_GROUP_CANCEL", "Annullamento gruppo di recupero" },
        { "oracle.as.scheduler.Cause.PARENT_NOT_PAUSED", "Elemento padre non in pausa" },
        { "oracle.as.scheduler.Cause.PREPROCESS_SYSTEM_ERROR", "Errore di sistema di preelaborazione" },
        { "oracle.as.scheduler.Cause.PREPROCESS_CANCEL", "Annullamento preelaborazione" },
        { "oracle.as.scheduler.Cause.PREPROCESS_INITIATE_CANCEL", "Annullamento avvio preelaborazione" },
        { "oracle.as.scheduler.Cause.PREPROCESS_ERROR", "Errore di preelaborazione" },
        { "oracle.as.scheduler.Cause.PREPROCESS_BIZ_ERROR", "Errore business di preelaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_WARNING", "Avvertenza elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_ERROR", "Errore elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_CANCEL", "Annullamento elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_SUCCESS", "Elaborazione riuscita" },
        { "oracle.as.scheduler.Cause.PROCESS_SYSTEM_ERROR", "Errore di sistema di elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_BIZ_ERROR", "Errore business di elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_TIMED_OUT", "Timeout elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_UNKNOWN_STATUS", "Stato sconosciuto elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_RECOVER", "Recupero elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR", "Errore di recupero manuale elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR_FINALIZE", "Finalizzazione recupero manuale elaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_SYSTEM_ERROR", "Errore di sistema di postelaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_CANCEL", "Annullamento postelaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_WARNING", "Avvertenza postelaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_ERROR", "Errore di postelaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_BIZ_ERROR", "Errore business di postelaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_WARNING", "Avvertenza aggiornamento elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_ERROR", "Errore di aggiornamento elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_CANCEL", "Annullamento aggiornamento elaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_BIZ_ERROR", "Errore business di aggiornamento elaborazione" },
        { "oracle.as.scheduler.Cause.MANUAL_RECOVER_ERROR", "Errore di recupero manuale" },
        
        { "oracle.as.scheduler.Cause.UNKNOWN.description", 
            "Causa sconosciuta o non valida" },
        { "oracle.as.scheduler.Cause.NON_TERMINAL.description", 
            "Richiesta in stato non terminale" },
        { "oracle.as.scheduler.Cause.REQUEST_EXPIRED.description", 
            "Richiesta scaduta" },
        { "oracle.as.scheduler.Cause.REQUEST_LOGIN_ERROR.description", 
            "Login richiedente richiesta non riuscito" },
        { "oracle.as.scheduler.Cause.REQUEST_AUTHORIZATION_FAILED.description", 
            "Autorizzazione per eseguire la richiesta negata" },
        { "oracle.as.scheduler.Cause.SYSTEM_ERROR.description", 
            "Si è verificato un errore di sistema" },
        { "oracle.as.scheduler.Cause.VALIDATION_ERROR.description", 
            "Si è verificato un errore di convalida" },
        { "oracle.as.scheduler.Cause.METADATA_NOT_FOUND.description", 
            "Metadati non trovati" },
        { "oracle.as.scheduler.Cause.OPERATOR_CANCEL.description", 
            "Richiesta annullata dall'operatore" },
        { "oracle.as.scheduler.Cause.RECOVER_CANCEL.description", 
            "Richiesta annullata in seguito al recupero manuale" },
        { "oracle.as.scheduler.Cause.RECOVER_GROUP_CANCEL.description", 
            "Richiesta annullata in seguito alla rimozione del gruppo di elaborazione" },
        { "oracle.as.scheduler.Cause.PARENT_NOT_PAUSED.description", 
            "La richiesta padre non è stata messa in pausa" },
        { "oracle.as.scheduler.Cause.PREPROCESS_SYSTEM_ERROR.description", 
            "Errore di sistema durante la preelaborazione della richiesta" },
        { "oracle.as.scheduler.Cause.PREPROCESS_CANCEL.description", 
            "Preelaborazione annullata" },
        { "oracle.as.scheduler.Cause.PREPROCESS_INITIATE_CANCEL.description", 
            "La preelaborazione ha causato l'annullamento" },
        { "oracle.as.scheduler.Cause.PREPROCESS_ERROR.description", 
            "Risultato non valido della preelaborazione" },
        { "oracle.as.scheduler.Cause.PREPROCESS_BIZ_ERROR.description", 
            "Errore business durante la preelaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_WARNING.description", 
            "L'esecuzione della richiesta ha causato un'avvertenza" },
        { "oracle.as.scheduler.Cause.PROCESS_ERROR.description", 
            "L'esecuzione della richiesta ha causato un errore" },
        { "oracle.as.scheduler.Cause.PROCESS_CANCEL.description", 
            "L'esecuzione della richiesta è stata annullata" },
        { "oracle.as.scheduler.Cause.PROCESS_SUCCESS.description", 
            "L'esecuzione della richiesta è riuscita" },
        { "oracle.as.scheduler.Cause.PROCESS_SYSTEM_ERROR.description", 
            "Errore di sistema durante l'elaborazione della richiesta" },
        { "oracle.as.scheduler.Cause.PROCESS_BIZ_ERROR.description", 
            "Errore business durante l'elaborazione della richiesta" },
        { "oracle.as.scheduler.Cause.PROCESS_TIMED_OUT.description", 
            "Timeout della richiesta" },
        { "oracle.as.scheduler.Cause.PROCESS_UNKNOWN_STATUS.description", 
            "Lo stato della richiesta è sconosciuto" },
        { "oracle.as.scheduler.Cause.PROCESS_RECOVER.description", 
            "Impossibile recuperare la richiesta" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR.description", 
            "Errore durante l'elaborazione da recuperare manualmente" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR_FINALIZE.description", 
            "Errore durante l'elaborazione da recuperare manualmente" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_SYSTEM_ERROR.description", 
            "Errore di sistema durante la postelaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_CANCEL.description", 
            "Postelaborazione annullata" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_WARNING.description", 
            "La postelaborazione ha causato un'avvertenza" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_ERROR.description", 
            "Risultato non valido della postelaborazione" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_BIZ_ERROR.description", 
            "Errore business durante la postelaborazione" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_WARNING.description", 
            "L'aggiornamento della richiesta ha causato un'avvertenza" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_ERROR.description", 
            "L'aggiornamento della richiesta ha causato un errore" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_CANCEL.description", 
            "Richiesta annullata in seguito all'evento di aggiornamento" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_BIZ_ERROR.description", 
            "Errore business durante l'elaborazione dell'evento di aggiornamento" },
        { "oracle.as.scheduler.Cause.MANUAL_RECOVER_ERROR.description", 
            "Errore di recupero manuale" },

        /////////////////////////////////////////
        // 
        // WorkAssignment.SpecializationProperty enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.application", "Applicazione" },
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.product", "Prodotto" },
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.user", "Sottomesso da" },
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.requestCategory", "Categoria richiesta" },
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.definition", "Definizione job" },
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.enterpriseId", "ID Enterprise" },
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.logicalClusterName", "Nome cluster logico" },
        
        /////////////////////////////////////////
        // 
        // QueryComparator enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.EQUALS", "uguale a" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_EQUALS", "diverso da" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.CONTAINS", "contiene" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_CONTAINS", "non contiene" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.STARTS_WITH", "inizia con" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.ENDS_WITH", "termina con" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.LESS_THAN", "minore di" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.GREATER_THAN", "maggiore di" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.LESS_THAN_EQUALS", "minore di uguale a" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.GREATER_THAN_EQUALS", "maggiore di uguale a" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.EQUALS_IGNORE_CASE", "uguale a ignora distinzione maiuscole/minuscole" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_EQUALS_IGNORE_CASE", "diverso da ignora distinzione maiuscole/minuscole" },
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.CONTAINS_IGNORE_CASE", "contiene ignora distinzione maiuscole/minuscole" },
        
        /////////////////////////////////////////
        // 
        // ProcessorBindingScope enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.management.Binding$BindingScope.Unknown", "Sconosciuto" },
        { "oracle.as.scheduler.management.Binding$BindingScope.Server",  "Server" },
        { "oracle.as.scheduler.management.Binding$BindingScope.Group",   "Gruppo" },
        { "oracle.as.scheduler.management.Binding$BindingScope.Global",  "Globale" },
        
        /////////////////////////////////////////
        // 
        // MetaChangeType enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Unknown", "Sconosciuto"},
        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Create",  "Creazione"},
        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Update",  "Aggiornamento"},
        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Delete",  "Eliminazione"},

        /////////////////////////////////////////
        // 
        // ClusterConfigProperty enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.core.ClusterConfigProperty.JndiProviderUrl", "URL provider JNDI" },
        { "oracle.as.scheduler.core.ClusterConfigProperty.WsEndpointBaseUrl", "URL di base endpoint del servizio Web" },
        { "oracle.as.scheduler.core.ClusterConfigProperty.WsWsdlBaseUrl", "URL di base WSDL del servizio Web" },
        
        /////////////////////////////////////////
        // 
        // ContentInfo enums
        // 
        /////////////////////////////////////////

        { "oracle.as.scheduler.request.ContentType.Unknown", "Sconosciuto" },
        { "oracle.as.scheduler.request.ContentType.Text", "Testo" },
        { "oracle.as.scheduler.request.ContentType.Binary", "Binario" },
        
        { "oracle.as.scheduler.request.ContentCategory.Unknown", "Sconosciuto" },
        { "oracle.as.scheduler.request.ContentCategory.Log", "Log" },
        { "oracle.as.scheduler.request.ContentCategory.Output", "Output" },

        // Additional RuntimeServiceMXBean MBean methods
        { "mbean.RuntimeServiceMXBean.getLogContentDetail.description",
              "Ottiene il ContentDetail del log della richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.openLogContent.description",
              "Apre il ContentHandle del log della richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.openLogContentForImport.description",
              "Apre o crea il contenuto del log per la richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.importLogData.description",
              "Importa i dati del log nel contenuto del log della richiesta." },
        { "mbean.RuntimeServiceMXBean.getLogLines.description",
              "Ottiene le righe del log della richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.getTextContent.description",
              "Ottiene i caratteri del log della richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.closeContent.description",
              "Chiude il ContentHandle aperto per una richiesta." },
        { "mbean.RuntimeServiceMXBean.getOutputContentDetail.description",
              "Ottiene il ContentDetail di output per la richiesta o la richiesta" +
              " e il nome file specificati." },
        { "mbean.RuntimeServiceMXBean.isStandaloneEnv.description",
              "Restituisce un valore che indica se l'ambiente è standalone o Fusion." },
        { "mbean.RuntimeServiceMXBean.openOutputContent.description",
              "Apre il ContentHandle per l'output della richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.openOutputContentForImport.description",
              "Apre o crea il contenuto di output per la richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.importOutputData.description",
              "Importa i dati di output nel contenuto di output della richiesta." },
        { "mbean.RuntimeServiceMXBean.getBinaryContent.description",
              "Ottiene i byte del contenuto di output per la richiesta specificata." },
        { "mbean.RuntimeServiceMXBean.checkRequestPrivilege.description",
              "Controlla se l'utente è abilitato all'azione su un set di requestId" },
        { "mbean.RuntimeServiceMXBean.queryRequestCountsForEMAlert.description",
              "Recupera il conteggio di richieste che corrispondono ai criteri specifici." },
        { "mbean.RuntimeServiceMXBean.queryLongRunningRequestsByJobDefn.description",
              "Recupera il tempo trascorso delle richieste con tempi di esecuzione lunghi" +
              " raggruppate in base alle definizioni job." },
        { "mbean.RuntimeServiceMXBean.tenantBoard.description",
              "Imposta l'assegnazione lavoro tenant." },
        { "mbean.RuntimeServiceMXBean.tenantLeave.description",
              "Esegue il cleanup dell'assegnazione lavoro tenant." },
        
        // Runtime Config MBean methods
        { "mbean.RuntimeConfigMXBean.description", 
            "Interfaccia di gestione per RuntimeConfig" },
        { "mbean.RuntimeConfigMXBean.addOrReplaceConfigProperty.description",
            "Aggiunge o modifica una proprietà ESS o APP alla configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.deleteConfigProperty.description",
            "Elimina una proprietà ESS o APP dalla configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.getConfigProperty.description",
            "Recupera una proprietà ESS o APP dalla configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.isPropertyExists.description",
            "Verifica se una proprietà ESS o APP esiste nella configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.getConfigProperties.description",
            "Recupera tutte le proprietà di tipo ESS o APP dalla configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.addOrReplaceConfigProperties.description",
            "Aggiunge o modifica un set di proprietà nella configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.deleteConfigProperties.description",
            "Elimina un set di proprietà dalla configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.getAllConfigProperties.description",
            "Recupera tutte le proprietà di tipo ESS e APP dalla configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.setLogicalClusterProperties.description",
            "Imposta le proprietà associate a un cluster logico nella configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.deleteLogicalClusterProperties.description",
            "Elimina tutte le proprietà del cluster logico dalla configurazione runtime." }, 
        { "mbean.RuntimeConfigMXBean.getLogicalClusterProperties.description",
            "Aggiunge o modifica un set di proprietà di cluster logico nella configurazione runtime." },
        { "mbean.RuntimeConfigMXBean.getAllLogicalClusterNames.description",
            "Recupera tutti i nomi di cluster logico configurati per l'applicazione specificata." },

        // EssConfigFacade enums
        { "oracle.as.scheduler.runtime.EssConfigFacade$PropertyType.ESS", "Proprietà di base ESS" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$PropertyType.APP", "Proprietà applicazione" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.RequestFileDirectory",
            "Directory dei file delle richieste" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.RequestFileDirectoryShared",
            "Posizione di condivisione directory file delle richieste" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.PerlCommand",
            "Percorso del comando Perl" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.EssCallbackClientSecurityPolicyURI",
            "URI criterio di sicurezza client di callback ESS" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.HostingAppPolicyStripe",
            "Striping criteri applicazione di hosting ESS" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.ClusterMode",
            "Modalità cluster" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.FADataSecurityPolicyOverrides",
            "Configurazioni del criterio di sicurezza dati per FA" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.CallbackServerURL",
            "URL del callback server ESS" },
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.ServerURL",
            "URL del server ESS" },

        // Runtime Connection MBean methods
        { "mbean.RuntimeConnectionMXBean.description", 
           "Interfaccia di gestione per la configurazione di connections.xml" },
        { "mbean.RuntimeConnectionMXBean.getNotificationServiceURL.description",
           "Recupera il valore di NotificationServiceURL dalla configurazione delle connessioni" },
        { "mbean.RuntimeConnectionMXBean.getRequestFileDirectory.description",
            "Recupera il valore di RequestFileDirectory dalla configurazione delle connessioni" },
        { "mbean.RuntimeConnectionMXBean.getSAMLTokenPolicyURI.description",
            "Recupera il valore di SAMLTokenPolicyURI dalla configurazione delle connessioni" },
        { "mbean.RuntimeConnectionMXBean.getFilePersistenceMode.description",
            "Recupera il valore di FilePersistenceMode dalla configurazione delle connessioni" },
        { "mbean.RuntimeConnectionMXBean.getEssCallbackClientSecurityPolicyURI.description",
            "Recupera il valore di EssCallbackClientSecurityPolicyURI dalla configurazione delle connessioni" },
        { "mbean.RuntimeConnectionMXBean.readAdfDomainConfigProperties.description",
            "Recupera tutte le proprietà dalla configurazione adf-domain-config." },
        { "mbean.RuntimeConnectionMXBean.writeAdfDomainConfigProperties.description",
            "Scrive le proprietà nella configurazione adf-domain-config" },

        // EssCcwPublishingMXBean
        { "mbean.EssCcwPublishingMXBean.description", 
            "Interfaccia di gestione per la pubblicazione iniziale di CCW" },
        
        // ESS Wiring MBean methods
        { "mbean.EssWiringMXBean.getProperty", "Recupera il valore della proprietà dalla configurazione della connessione ESS." },
        { "mbean.EssWiringMXBean.setProperty", "Imposta il valore della proprietà nella configurazione della connessione ESS." },

        // Diagnostic dump descriptions
        { "BaseDiagnosticDump.applications", 
              "Esegue il dump di tutte le applicazioni ESS registrate per ogni server di ciascun gruppo di processi di questo gruppo di isolamento." },
        { "BaseDiagnosticDump.bindings", 
            "Esegue il dump delle associazioni processori correnti e inattive nell'area di memorizzazione runtime per questa istanza." },
        { "BaseDiagnosticDump.processor", 
            "Esegue il dump delle informazioni sul processore corrente per questa istanza." },
        { "BaseDiagnosticDump.requests", 
            "Esegue il dump dei dettagli di richiesta per tutte le richieste non terminali in questo gruppo di processi." },
        { "BaseDiagnosticDump.servers", 
            "Esegue il dump delle informazioni sul server, ad esempio l'ultimo check-in, per tutti i server attivi del gruppo di isolamento." },
        { "BaseDiagnosticDump.workalloc", 
            "Esegue il dump delle informazioni sull'allocazione lavoro corrente per questa istanza." },
        { "BaseDiagnosticDump.workunits", 
            "Esegue il dump di tutte le unità di lavoro per questo gruppo di processi." },

        { "BaseDiagnosticDump.Error.DumpFailed", "Impossibile creare il dump della diagnostica." },
        
        // External status codes
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Unknown", 
            "Sconosciuto" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.NotFound", 
            "Non trovato" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.NotInitiated", 
            "Non avviato" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Waiting", 
            "In attesa" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Running", 
            "In esecuzione" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Completed", 
            "Completato" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Disabled", 
            "Disabilitato" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Other", 
            "Altro" },

        { "oracle.as.scheduler.ExternalJobStatus.ExternalJobType.Unknown", 
            "Sconosciuto" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalJobType.OracleDatabaseScheduler", 
            "Oracle Database Scheduler" },
    };

    /**
     * Restituisce il contenuto della stringa localizzata.
     * @return Il contenuto della stringa localizzata.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself rather than a copy. ListResourceBundle reads it
        // to build its key lookup, so every row must stay a two-element pair whose first element
        // is a String key. For the Italian locale, ResourceBundle.getBundle picks this class and
        // falls back to the parent bundle for any key absent from this table.
        return m_content;
    }
    
    /**
     * Restituisce il messaggio localizzato per il bundle di risorse, l'ID e 
     * i parametri specificati.
     *
     * @param resBdl Il {@link ListResourceBundle} a cui appartengono le stringhe.
     * @param resId L'ID risorsa di cui ottenere la stringa.
     * @param params Se la stringa della risorsa è definita con uno o più 
     * parametri, questi parametri vengono utilizzati come parametri nella 
     * definizione della stringa della risorsa.
     *
     * @return Il messaggio localizzato per il bundle di risorse, l'ID e 
     * i parametri specificati.
     */
    public static String getString(
        ResourceBundle resBdl,
        String resId,
        Object... params)
    {
        // Only a genuinely null array reaches this branch, which happens when a caller passes null
        // explicitly. A call such as getString(bundle, "ASCTL_RP_ENABLED") with no extra arguments
        // gets an empty array instead. That empty array goes through MessageFormat below, where
        // entries without placeholders come back with each doubled apostrophe reduced to one.
        if (params == null)
        {
            // Returns the stored text unformatted, so placeholders such as {0} and doubled
            // apostrophes such as "L''intervallo" appear exactly as written in the table. This
            // branch has no try block, so a key absent from the bundle lets ResourceBundle's
            // MissingResourceException reach the caller instead of falling back to the key.
            return resBdl.getString(resId);
        }

        // Starting from null lets the check after the try block tell a successful format apart
        // from a lookup or format failure. MessageFormat.format itself never returns null.
        String msg = null;

        // Both the lookup and the formatting sit inside this block. A missing key
        // (MissingResourceException), a table value that is not a String (ClassCastException), a
        // malformed pattern (IllegalArgumentException) or a null bundle all end here. In each case
        // msg stays null and the method returns the key itself.
        try
        {
           // Each {n} in the stored pattern is replaced by params[n]. Extra arguments are ignored,
           // and a placeholder with no matching argument stays as literal {n}. For example,
           // ASCTL_RP_MAX_THREADS with the single argument 25 gives "Il numero massimo di thread
           // disponibili per l'elaborazione della richiesta è 25.", with the doubled apostrophe
           // reduced to one. Diagnosis.THROTTLED needs four arguments, {0} to {3}. Numbers and
           // dates are formatted with the JVM's default format locale, not with this bundle's
           // locale.
           msg = MessageFormat.format(resBdl.getString(resId), params);
        }
        catch (Exception ex)
        {}

        // A non-null msg means both the lookup and the formatting succeeded, even if the result is
        // an empty string.
        if (msg != null)
        {
            return msg;
        }

        // On any failure in the formatted path, the key itself is returned. For example,
        // getString(bundle, "Diagnosis.NOPE", "x") yields "Diagnosis.NOPE" rather than throwing,
        // unlike the null-params branch above.
        return resId;
    }

}
