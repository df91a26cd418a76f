/*
 * Supplies German display strings for a scheduler's management beans, enum constants, recurrence
 * and schedule descriptions and request diagnosis messages, as a ListResourceBundle keyed by
 * dotted strings. The _de suffix lets ResourceBundle.getBundle pick this class for a German
 * locale. The class-level static table is the only store. ListResourceBundle reads it through
 * getContents and answers lookups from it. Entries that contain {n} placeholders are MessageFormat
 * patterns, which the static getString helper fills from caller arguments. The same helper falls
 * back to the key itself when lookup or formatting fails.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Descriptions of Scheduler specific MBeans in Enterprise Manager
 */
public class Messages_de extends ListResourceBundle
{    
    /**
     * ListResourceBundle calls this when it first needs to answer a lookup and builds its own
     * key-to-value map from the rows returned, so later lookups do not come back here. Each row
     * must be a two-element array of a non-null String key and a non-null value; a malformed row
     * only shows up at that first lookup, not at class load. If a key were listed twice, the map
     * would keep the later row.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a new array, so every instance of this
        // bundle shares one set of rows. The field is declared below this method but is still
        // assigned during class initialization, before any instance can exist to call getContents.
        return m_content;
    }

    /**
     * Rows are grouped by a short comment naming the bean or type they describe. Bean texts use
     * keys such as mbean.<bean>.<operation>.description. Enum labels use the fully qualified type
     * name, with $ before a nested type, followed by the constant name. Diagnosis.* rows are
     * sentence patterns, some with a .RUNNING or .default variant. Values holding {0} to {3} are
     * only substituted when read through getString with parameters; read with plain
     * ResourceBundle.getString, the braces appear literally. A single apostrophe in a value would
     * act as a MessageFormat quote character when formatted.
     */
    private static final Object[][] m_content =    {
        // RequestProcessorMXBean
        { "mbean.processor.description", "Management-Interface des Anforderungs-Prozessors" },

        { "mbean.processor.description.getstate",
            "Der aktuelle Status dieses State Manageable-Objektes. Der Wert kann Starting(0), Running(1), "
            + "Stopping(2), Stopped(3) und Failed(4) sein." },

        { "mbean.processor.description.threadcount",
            "Der maximale Thread-Grenzwert für den Anforderungs-Prozessor" },

        { "mbean.processor.description.starvationthreshold",
            "Anzahl von Minuten, bis eins Anforderung als verhungert betrachtet wird" },

        { "mbean.processor.description.getactivethreadcount",
            "Anzahl von Threads, die für die Anforderungsverarbeitung verwendet werden" },

        { "mbean.processor.description.getelapsedtime",
            "Zeit festlegen, die seit dem letzten Start des Anforderungs-Prozessors abgelaufen ist" },

        { "mbean.processor.description.getenabledapplications",
            "Auflistung aller ESS-fähigen Anwendungen für diese ESS-Instanz. "
            + "Diese Methode gibt nur den logischen Namen der Anwendungen zurück" },

        { "mbean.processor.description.getenabledapplicationswithstripesmap",
            "Auflistung aller ESS-fähigen Anwendungen für diese ESS-Instanz. "
            + "Diese Methode gibt den logischen Namen und das Stripe der Anwendungen zurück" },

        { "mbean.processor.description.getenabledapplicationsmap",
            "Auflistung aller ESS-fähigen Anwendungen auf dieser ESS-Instanz. "
            + "Diese Methode gibt eine Map mit dem logischen Namen der Anwendungen als Schlüssel "
            + "und dem physischen J2EE-Namen der Anwendungen als Wert zurück." },

        { "mbean.processor.description.getdeployedapplications",
            "Auflistung aller in ESS bereitgestellten Anwendungen für diese ESS-Prozessgruppe. "
            + "Diese Methode gibt eine Map mit dem logischen Namen der Anwendungen als Schlüssel "
            + "und dem J2EE-Deployment-Namen der Anwendungen als Wert zurück." },

        { "mbean.processor.description.getbindings",
            "Auflistung der Arbeitszuweisungs-Bindings der Prozessoren" },

        { "mbean.processor.description.getactivebindings",
            "Auflistung der aktiven Arbeitszuweisungs-Bindings der Prozessoren" },

        { "mbean.processor.description.start", "Anforderungs-Prozessor starten" },

        { "mbean.processor.description.stop", "Anforderungs-Prozessor stoppen" },

        { "mbean.processor.description.reloadworkassignments",
            "Veranlasst das erneute Laden von Arbeitszuweisungsmetadaten" },

        { "mbean.processor.description.getdefaultworkassignmentid",
            "Rufen Sie die Metadaten-ID der Standardarbeitszuweisung ab." },
            
        { "mbean.processor.description.bind",
            "Bindet eine Arbeitszuweisung an einen Anforderungs-Prozessor" },

        { "mbean.processor.description.unbind",
            "Hebt das Binding einer Arbeitszuweisung an einen Anforderungs-Prozessor auf" },
            
        { "mbean.processor.state.starting", "Prozessor wird gestartet" },
        { "mbean.processor.state.running", "Prozessor ist gestartet" },
        { "mbean.processor.state.failed", "Prozessor nicht erfolgreich" },
        { "mbean.processor.state.stopping", "Prozessor wird gestoppt" },
        { "mbean.processor.state.stopped", "Prozessor erfolgreich gestoppt" },
        
        { "mbean.processor.description.getprotocolversion",
            "Version dieses Protokolls abrufen, die vom Remote MBean-Server verwendet wird" },

        // RequestDispatcherMXBean
        { "mbean.dispatcher.description", "Management-Interface des Anforderungs-Dispatchers" },

        { "mbean.dispatcher.description.getstate",
            "Der aktuelle Status dieses State Manageable-Objektes. Der Wert kann Starting(0), Running(1), "
            + "Stopping(2), Stopped(3) und Failed(4) sein." },

        { "mbean.dispatcher.description.minpoll",
                "Das aktuelle minimale Polling-Intervall des Dispatchers" },

        { "mbean.dispatcher.description.maxpoll",
                "Das aktuelle maximale Polling-Intervall des Dispatchers" },

        { "mbean.dispatcher.description.getelapsedtime",
                "Die abgelaufene Zeit seit dem Start des Dispatchers" },

        { "mbean.dispatcher.description.start", "Anforderungs-Dispatcher starten" },

        { "mbean.dispatcher.description.stop", "Anforderungs-Dispatcher stoppen" },
        
        { "mbean.dispatcher.state.starting", "Dispatcher wird gestartet" },
        { "mbean.dispatcher.state.running", "Dispatcher ist gestartet" },
        { "mbean.dispatcher.state.failed", "Dispatcher nicht erfolgreich" },
        { "mbean.dispatcher.state.stopping", "Dispatcher wird gestoppt" },
        { "mbean.dispatcher.state.stopped", "Dispatcher erfolgreich gestoppt" },
        
        { "mbean.dispatcher.description.getprotocolversion",
            "Version dieses Protokolls abrufen, die vom Remote MBean-Server verwendet wird" },
                              
        // RuntimeServiceMXBean
        { "mbean.RuntimeServiceMXBean.description", "Management-Interface für RuntimeService" },

        { "mbean.RuntimeServiceMXBean.submitRequest.description",
                "Anforderung an den Scheduler weiterleiten." },

        { "mbean.RuntimeServiceMXBean.submitRequest2.description",
                "Anforderung an den Scheduler weiterleiten." },

        { "mbean.RuntimeServiceMXBean.submitRequest3.description",
                "Ad-hoc-Anforderung an den Scheduler weiterleiten." },

        { "mbean.RuntimeServiceMXBean.submitRequest4.description",
                "Anforderung an den Scheduler weiterleiten." },

        { "mbean.RuntimeServiceMXBean.updateRequestProperty.description",
                "Aktualisieren Sie eine Eigenschaft der Anforderung." },

        { "mbean.RuntimeServiceMXBean.setRequestParameter.description",
                "Einen Parameter der Anforderung festlegen." },

        { "mbean.RuntimeServiceMXBean.getRequestState.description",
                "Ermitteln Sie den Status der Anforderung." },

        { "mbean.RuntimeServiceMXBean.getRequests.description",
                "Rufen Sie ein Array der Anforderungs-IDs ab, die mit einer bestimmten Anforderungs-ID verknüpft sind." },

        { "mbean.RuntimeServiceMXBean.getRequestDetail.description",
                "Rufen Sie die Details der Anforderung ab." },

        { "mbean.RuntimeServiceMXBean.executeQueryRequests.description",
            "Führt Abfrage-Anforderungen, die nach bestimmten Kriterien gefiltert sind, für einen nachfolgenden Block-Fetch aus." },

        { "mbean.RuntimeServiceMXBean.getQueryRequestsCount.description",
            "Ruft die Anzahl der Anforderungen ab, die die Abfragekriterien erfüllen" },

        { "mbean.RuntimeServiceMXBean.fetchQueryResults.description",
            "Ruft Informationen zu Anforderungen ab, die mit einer Abfrage im Blockabrufmodus übereinstimmen." },

        { "mbean.RuntimeServiceMXBean.close.description",
            "Schließt ein Handle, das für den Abruf von Anforderungen im Block-Fetch-Modus geöffnet wurde." },

        { "mbean.RuntimeServiceMXBean.holdRequest.description",
            "Halten Sie die Anforderung mit der angegebenen Anforderungs-ID." },

        { "mbean.RuntimeServiceMXBean.releaseRequest.description",
            "Geben Sie die Anforderung mit der angegebenen Anforderungs-ID frei." },

        { "mbean.RuntimeServiceMXBean.cancelRequest.description",
            "Brechen Sie die Anforderung mit der angegebenen Anforderungs-ID ab." },

        { "mbean.RuntimeServiceMXBean.deleteRequest.description",
            "Löschen Sie die Anforderung mit der angegebenen Anforderungs-ID. Markiert die Anforderung nur für das Löschen." },
            
        { "mbean.RuntimeServiceMXBean.queryLongRunningRequests.description",
                "Ruft ein Array mit RequestDetail-Objekten für Anforderungen "
                + "mit langer Ausführungsdauer ab." },

        { "mbean.RuntimeServiceMXBean.queryUserRequests.description",
                "Ruft ein Array mit RequestSummary-Objekten für Anforderungen nach "
                + "Benutzername ab." },

        { "mbean.RuntimeServiceMXBean.queryUserCompletedRequests.description",
                "Ruft ein Array mit RequestSummary-Objekten für abgeschlossene "
                + "Anforderungen nach Benutzername ab" },

        { "mbean.RuntimeServiceMXBean.queryRunningRequestsByProcessor.description",
                "Ruft ein Array mit RequestDetail-Objekten für Anforderungen nach Prozessorname ab." },

        { "mbean.RuntimeServiceMXBean.queryApplicationRequests.description",
                "Ruft ein Array mit RequestDetail-Objekten für Anforderungen nach Anwendung ab." },

        { "mbean.RuntimeServiceMXBean.queryJobCompletedRequests.description",
                "Ruft ein Array mit RequestDetail-Objekten für Anforderungen nach Job-Definitions-ID ab." },

        { "mbean.RuntimeServiceMXBean.queryWorkAssignmentRequests.description",
                "Ruft ein Array mit RequestDetail-Objekten für Anforderungen nach Name der Arbeitszuweisung ab." },
            
        { "mbean.RuntimeServiceMXBean.querySnapshotMonthlyRequests.description",
            "Ruft ein Array mit RequestDetail-Objekten für Anforderungen für jeden Tag des Monats ab." },

        { "mbean.RuntimeServiceMXBean.querySnapshotWeeklyRequests.description",
            "Ruft ein Array mit RequestDetail-Objekten für Anforderungen für jeden Tag der Woche ab." },
        
        { "mbean.RuntimeServiceMXBean.querySnapshotDailyRequests.description",
            "Ruft ein Array mit RequestDetail-Objekten für Anforderungen für jede Stunde des Tages ab." },
            
        { "mbean.RuntimeServiceMXBean.queryRequestSummary.description",
                "Ruft ein Array mit RequestSummary-Objekten für eine angegebene Anforderungs-ID ab." },

        { "mbean.RuntimeServiceMXBean.getSQLJobDetail.description",
                "Ruft die aktuellen Details des Datenbank-Jobs für eine SQL-Job-Anforderung ab." },

        { "mbean.RuntimeServiceMXBean.getSpawnedJobDetail.description",
                "Ruft die aktuellen Jobdetails für eine Jobanforderung in Form eines Prozesses (gestartet) ab." },

        { "mbean.RuntimeServiceMXBean.getBlockedRequests.description",
                "Gibt ein Array mit Anforderungen zurück, die von der angegebenen Anforderungs-ID blockiert werden" },

        { "mbean.RuntimeServiceMXBean.getBlockingRequests.description",
                "Gibt ein Array mit Anforderungen zurück, die die angegebene Anforderungs-ID blockieren" },

        { "mbean.RuntimeServiceMXBean.changeRequestPriority.description",
                "Ändert die Priorität einer weitergeleiteten Anforderung, die noch nicht ausgeführt wird" },

        { "mbean.RuntimeServiceMXBean.replaceSchedule.description",
            "Ersetzt den aktuellen Ausführungsplan für eine bereits weitergeleitete Anforderung" },
            
        { "mbean.RuntimeServiceMXBean.replaceScheduleAdhoc.description",
            "Ersetzt den aktuellen Ausführungsplan für eine bereits weitergeleitete Anforderung" },
            
        { "mbean.RuntimeServiceMXBean.replaceScheduleStartEnd.description",
            "Ersetzt den aktuellen Ausführungsplan, die Startzeit und die Endzeit für eine bereits "
            + "weitergeleitete Anforderung" },
        
        { "mbean.RuntimeServiceMXBean.updateRequestStartEnd.description",
            "Ersetzt die aktuelle Startzeit und Endzeit für eine bereits weitergeleitete Anforderung" },

        { "mbean.RuntimeServiceMXBean.addBinding.description", "Fügt ein neues Prozessor-Binding hinzu" },

        { "mbean.RuntimeServiceMXBean.addBindings.description", "Fügt eine Liste neuer Prozessor-Bindings hinzu" },

        { "mbean.RuntimeServiceMXBean.removeBinding.description", "Entfernt ein vorhandenes Prozessor-Binding" },

        { "mbean.RuntimeServiceMXBean.removeBindings.description", "Entfernt eine Liste vorhandener Prozessor-Bindings" },

        { "mbean.RuntimeServiceMXBean.changeBindingMode.description",
                "Ändert den Modus eines vorhandenen Prozessor-Bindings" },

        { "mbean.RuntimeServiceMXBean.changeBindingModes.description",
                "Ändert den Modus einer Liste vorhandener Prozessor-Bindings" },

        { "mbean.RuntimeServiceMXBean.getBindings.description",
                "Ruft die Prozessor-Bindings ab" },

        { "mbean.RuntimeServiceMXBean.forceReadBindings.description",
            "Zwingt alle Server in der Isolationsgruppe, die Prozessor-Bindings zu lesen" },

        { "mbean.RuntimeServiceMXBean.getInactiveBindings.description",
            "Ruft die inaktiven Bindings für die Instanz ab" },

        { "mbean.RuntimeServiceMXBean.requestId.description", "Eindeutiger Bezeichner der ESS-Anforderung" },

        { "mbean.RuntimeServiceMXBean.getExecutingRequests.description",
            "Ruft aktuell auf dem Server ausgeführte Anforderungen ab." },

        { "mbean.RuntimeServiceMXBean.recoverRequest.description",
            "Versucht eine Anforderung zu zwingen, unter bestimmten Bedingungen abzuschließen." },

        { "mbean.RuntimeServiceMXBean.completeAsyncRequest.description",
            "System wird über den Status einer unterbrochenen Remote-Anforderung benachrichtigt" },

        { "mbean.RuntimeServiceMXBean.getRequestDiagnosis.description",
            "Ruft Diagnosedaten für eine Anforderung ab" },

        { "mbean.RuntimeServiceMXBean.getLastFailedExecution.description",
            "Ruft Informationen über den letzten nicht erfolgreichen Ausführungsversuch für eine Anforderung ab" },

        { "mbean.RuntimeServiceMXBean.getFailedExecutionHistory.description",
            "Ruft Informationen über alle nicht erfolgreichen Ausführungsversuche für eine Anforderung ab" },

        { "mbean.RuntimeServiceMXBean.getWorkAssignmentReadyInfo.description",
            "Ruft Bereit-Informationen für die einzelnen konfigurierten "
            + "Arbeitszuweisungs-Bindings ab" },

        { "mbean.RuntimeServiceMXBean.queryWorkAssignmentReadyRequests.description",
            "Ruft die Liste von Anforderungen in der Reihenfolge ihrer Priorität ab, die sich im Status READY "
            + "befinden und von der Aufgabenzuordnung verarbeitet werden können" },

        { "mbean.RuntimeServiceMXBean.submitBatchDeleteRequest.description",
            "Leitet eine Anforderung für eine Löschaufgabe im Batchmodus weiter" },

        { "mbean.RuntimeServiceMXBean.submitBatchDeleteRequestWithSchedule.description",
            "Leitet eine Anforderung für eine Löschaufgabe im Batchmodus weiter, die über einen Plan verfügt" },

        { "mbean.RuntimeServiceMXBean.updateAsyncThrottle.description",
            "Definiert oder aktualisiert Limits für Anzahl der laufenden asynchronen Jobs" },

        { "mbean.RuntimeServiceMXBean.getAsyncThrottle.description",
            "Ruft die konfigurierten Limits und aktuellen Zuteilungen für asynchrone Jobs ab" },

        { "mbean.RuntimeServiceMXBean.getAsyncAllocations.description",
            "Ruft die aktuellen Zuweisungen für asynchrone Jobs einer Arbeitszuweisung ab" },

        { "mbean.RuntimeServiceMXBean.getAsyncLimits.description",
            "Ruft die konfigurierten Limits für asynchrone Jobs aller Zeitpläne "
            + "in einer Arbeitszuweisung ab" },

        { "mbean.RuntimeServiceMXBean.cleanExecutionGroup.description",
            "Bereinigt Artefakte von einer ESS-Ausführungsgruppe" },

        { "mbean.RuntimeServiceMXBean.getApplicationsInfo.description",
            "Ruft Informationen zur Anwendungsregistrierung für alle Anwendungen auf allen Servern für "
            + "alle Prozessgruppen in der aktuellen Isolationsgruppe ab" },

        { "mbean.RuntimeServiceMXBean.getServersInfo.description",
            "Ruft Informationen zu allen aktiven Servern in der aktuellen Isolationsgruppe ab" },

        { "mbean.RuntimeServiceMXBean.getSchemaVersion.description", "Ruft ESS-Schemaversion ab" },

        { "mbean.RuntimeServiceMXBean.getWorkUnitsDiagnostic.description",
                "Ruft Informationen zu Arbeitseinheiten für Diagnose ab" },

        { "mbean.RuntimeServiceMXBean.getprotocolversion.description",
                "Version dieses Protokolls abrufen, die vom Remote MBean-Server verwendet wird" },

        // RuntimeService checkDetailedPermissions
        { "mbean.RuntimeServiceMXBean.checkDetailedPermissions.description",
                "Prüft und gibt eine detaillierte Zuordnung von Berechtigungen für jede Aktion "
                + "pro Anforderungs-ID zurück" },

        // Job definition timing and request detail functions
        { "mbean.RuntimeServiceMXBean.getStateTimingByJobDefinition.description",
            "Status-Timing-Informationen für Jobdefinitionen abrufen" },
        
        { "mbean.RuntimeServiceMXBean.queryCompletedRequestsDetail.description",
            "Ruft tabellarische Daten mit einer Zuordnung von Anforderungen und zugehörigen Details ab" },

        { "mbean.RuntimeServiceMXBean.queryLongRunningRequestsDetail.description",
            "Ruft tabellarische Daten mit einer Zuordnung von Anforderungen und zugehörigen Details ab" },

        { "mbean.RuntimeServiceMXBean.queryReadyRequestsDetail.description",
            "Ruft CompositeData mit einer Zuordnung von Anforderungen und zugehörigen Details ab" },
            
        // MetadataServiceMXBean
        { "mbean.MetadataServiceMXBean.description", "Management-Interface für MetadataService" },

        { "mbean.MetadataServiceMXBean.customize.application.description",
            "Name der Anwendung, für die das Metadatenobjekt dauerhaft abgelegt wird" },

        { "mbean.MetadataServiceMXBean.customize.jobDefn.description",
            "Instanz des anzupassenden JobDefinition-Objekts" },

        { "mbean.MetadataServiceMXBean.customize.jobSet.description", "Instanz des anzupassenden Jobsetobjekts" },

        { "mbean.MetadataServiceMXBean.customizeProperty.description",
                "Passt eine Eigenschaft an ein gegebenes Metadatenteil an" },

        { "mbean.MetadataServiceMXBean.customizeProperty.property.description", "Die anzupassende Eigenschaft" },

        { "mbean.MetadataServiceMXBean.customizeProperty.newValue.description",
                "Der neue Wert für die benutzerdefinierte Eigenschaft" },

        { "mbean.MetadataServiceMXBean.addJobType.description",
                "Legt eine JobType-Definition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addJobType.jobType.description",
                "Instanz der JobType-Definition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.add.application.description",
                "Name der Anwendung, für die das Metadatenobjekt dauerhaft abgelegt wird" },

        { "mbean.MetadataServiceMXBean.add.packageName.description",
                "Name des Packages innerhalb einer Anwendung, in der das Metadatenobjekt dauerhaft abgelegt wird" },

        { "mbean.MetadataServiceMXBean.getJobType.description",
                "Ruft eine JobType-Definition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.get.objectId.description",
                "Eindeutiger Identifier des Metadatenobjekts, das abgerufen werden soll" },

        { "mbean.MetadataServiceMXBean.queryJobTypes.description",
                "Fragt JobType-Definitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.query.filter.description",
            "Filterkriterien basierend auf den Metadatenobjekten, die abgefragt werden" },

        { "mbean.MetadataServiceMXBean.query.orderBy.description",
                "Feldname, nach dem die Ergebnisse sortiert (angeordnet) werden" },

        { "mbean.MetadataServiceMXBean.query.ascending.description",
            "Gibt an, ob das angegebene Feld in der aufsteigenden oder absteigenden Reihenfolge sortiert werden soll" },

        { "mbean.MetadataServiceMXBean.query.paramsToExclude.description",
            "In Metadatenobjekten enthaltene Parameter, die nach den gefilterten Ergebnissen ausgeschlossen werden müssen" },

        { "mbean.MetadataServiceMXBean.updateJobType.description",
                "Aktualisiert eine bestehende JobType-Definition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.update.objectId.description",
                "Eindeutiger Identifier des Metadatenobjekts, das aktualisiert werden soll" },

        { "mbean.MetadataServiceMXBean.updateJobType.jobType.description",
                "Aktualisierte Instanz der JobType-Definition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyJobType.description",
                "Kopiert eine JobType-Definition in eine andere JobType-Definition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.copy.objectId.description",
                "Eindeutiger Identifier des Metadatenobjekts, das kopiert werden soll" },

        { "mbean.MetadataServiceMXBean.query.application.description",
            "Name der Anwendung, deren Metadaten-Repository abgefragt wird." },

        { "mbean.MetadataServiceMXBean.delete.application.description",
            "Name der Anwendung, deren Metadaten-Repository gelöscht wird." },

        { "mbean.MetadataServiceMXBean.get.application.description",
            "Name der Anwendung, deren Metadaten-Repository abgerufen wird." },

        { "mbean.MetadataServiceMXBean.copy.packageName.description",
                "Name des Packages innerhalb der Anwendung, in der das kopierte Metadatenobjekt dauerhaft abgelegt wird" },

        { "mbean.MetadataServiceMXBean.copy.newName.description",
                "Name, der dem neu kopierten Metadatenobjekt zugewiesen werden soll" },

        { "mbean.MetadataServiceMXBean.deleteJobType.description",
                "Löscht eine JobType-Definition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.delete.objectId.description",
                "Eindeutiger Identifier des Metadatenobjekts, das gelöscht werden soll" },

        { "mbean.MetadataServiceMXBean.addJobDefinition.description",
                "Legt eine JobDefinition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addJobDefinition.jobDefn.description",
                "Instanz der JobDefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getJobDefinition.description",
                "Ruft eine JobDefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.queryJobDefinitions.description",
                "Fragt JobDefinition-Objekte aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateJobDefinition.description",
                "Aktualisiert eine bestehende JobDefinition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateJobDefinition.jobDefn.description",
                "Aktualisierte Instanz der JobDefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyJobDefinition.description",
                "Kopiert eine JobDefinition in eine andere JobDefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteJobDefinition.description",
                "Löscht eine JobDefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addJobSet.description",
                "Legt eine Jobsetdefinition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addJobSet.jobset.description",
                "Instanz der Jobsetdefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getJobSet.description",
                "Ruft eine Jobsetdefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.queryJobSets.description",
                "Fragt Jobsetdefinitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.getJobSetSteps.description",
                "Ruft alle Schritte für eine bestimmte Jobsetdefinition ab, die im Metadata-Repository des Schedulers vorhanden ist" },

        { "mbean.MetadataServiceMXBean.updateJobSet.description",
                "Aktualisiert eine vorhandene Jobsetdefinition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateJobSet.jobset.description",
                "Aktualisierte Instanz der Jobsetdefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyJobSet.description",
                "Kopiert eine Jobsetdefinition in eine andere Jobsetdefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteJobSet.description",
                "Löscht eine Jobsetdefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addIncompatibility.description",
                "Legt eine Inkompatibilitätsdefinition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addIncompatibility.incompatibility.description",
                "Instanz der Inkompatibilitätsdefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getIncompatibility.description",
                "Ruft eine Inkompatibilitätsdefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.getIncompatibilities.description",
                "Ruft Inkompatibilitätsdefinitionen für eine bestimmte Entity ab" },

        { "mbean.MetadataServiceMXBean.queryIncompatibilities.description",
                "Fragt Inkompatibilitätsdefinitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateIncompatibility.description",
                "Aktualisiert eine vorhandene Inkompatibilitätsdefinition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateIncompatibility.incompatibility.description",
                "Aktualisierte Instanz der Inkompatibilitätsdefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyIncompatibility.description",
                "Kopiert eine Inkompatibilitätsdefinition in eine andere Inkompatibilitätsdefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteIncompatibility.description",
                "Löscht eine Inkompatibilitätsdefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addScheduleDefinition.description",
                "Legt eine JobSet-Definition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addScheduleDefinition.schedule.description",
                "Instanz der Ausführungsplandefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getScheduleDefinition.description",
                "Ruft eine Ausführungsplandefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.querySchedules.description",
                "Fragt Ausführungsplan-Definitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateScheduleDefinition.description",
                "Aktualisiert eine bestehende Ausführungsplan-Definition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateScheduleDefinition.schedule.description",
                "Aktualisierte Instanz der Ausführungsplandefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyScheduleDefinition.description",
                "Kopiert eine Ausführungsplandefinition in eine andere Ausführungsplandefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteScheduleDefinition.description",
                "Löscht eine Ausführungsplandefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addExclusionDefinition.description",
                "Legt eine ExclusionsDefinition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addExclusionDefinition.exclusion.description",
                "Instanz der ExclusionsDefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getExclusionDefinition.description",
                "Ruft eine ExclusionDefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.queryExclusionsDefinitions.description",
                "Fragt ExclusionsDefinition-Objekte aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateExclusionDefinition.description",
                "Aktualisiert eine bestehende ExclusionsDefinition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateExclusionDefinition.exclusion.description",
                "Aktualisierte Instanz der ExclusionsDefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyExclusionDefinition.description",
                "Kopiert eine ExclusionsDefinition in eine andere ExclusionsDefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteExclusionDefinition.description",
                "Löscht eine ExclusionsDefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addTrigger.description",
                "Legt eine Triggerdefinition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addTrigger.trigger.description",
                "Instanz der Triggerdefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getTrigger.description",
                "Ruft eine Triggerdefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.queryTriggers.description",
                "Fragt Triggerdefinitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateTrigger.description",
                "Aktualisiert eine bestehende Triggerdefinition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateTrigger.trigger.description",
                "Aktualisierte Instanz der Triggerdefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyTrigger.description",
                "Kopiert eine Triggerdefinition in eine andere Triggerdefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteTrigger.description",
                "Löscht eine Triggerdefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addWorkshift.description",
                "Legt eine Zeitplandefinition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addWorkshift.workshift.description",
                "Instanz der Zeitplandefinition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getWorkshift.description",
                "Ruft eine Zeitplandefinition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.queryWorkshifts.description",
                "Fragt Zeitplandefinitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateWorkshift.description",
                "Aktualisiert eine bestehende Zeitplandefinition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.updateWorkshift.workshift.description",
                "Aktualisierte Instanz der Zeitplandefinition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.copyWorkshift.description",
                "Kopiert eine Zeitplandefinition in eine andere Zeitplandefinition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteWorkshift.description",
                "Löscht eine Zeitplandefinition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addWorkAssignment.description",
                "Legt eine WorkAssignment-Definition dauerhaft im Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.addWorkAssignment.workAssignment.description",
                "Instanz der WorkAssignment-Definition, die dauerhaft abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.getWorkAssignment.description",
                "Ruft eine WorkAssignment-Definition aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.getWorkshifts.description",
                "Ruft die Liste der Zeitplanobjekte ab, die von einer bestimmten WorkAssignment-Definition referenziert werden" },

        { "mbean.MetadataServiceMXBean.queryWorkAssignments.description",
                "Fragt WorkAssignment-Definitionen aus dem Metadaten-Repository des Schedulers ab" },

        { "mbean.MetadataServiceMXBean.updateWorkAssignment.description",
                "Aktualisiert eine bestehende WorkAssignment-Definition im Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.addJobPolicyAssembly.description",
            "Assemblierungsmetadaten für Webservicejob-OWSM-Policy erstellen" },

        { "mbean.MetadataServiceMXBean.jobPolicyAssembly.param.assembly.description",
            "Assemblierungsmetadaten für Webservicejob-OWSM-Policy" },

        { "mbean.MetadataServiceMXBean.getJobPolicySubjectResourcePatterns.description",
            "Subject-Ressourcenmuster für Webservicejob-OWSM-Policy abrufen" },

        { "mbean.MetadataServiceMXBean.queryJobPolicyAssembly.description",
            "Assemblierungsmetadaten für Webservicejob-OWSM-Policy abfragen" },

        { "mbean.MetadataServiceMXBean.deleteJobPolicyAssembly.description",
            "Assemblierungsmetadaten für Webservicejob-OWSM-Policy löschen" },

        { "mbean.MetadataServiceMXBean.JobPolicyAssembly.param.createIfNotExist.description",
            "Kennzeichen, das angibt, ob Assemblierungsmetadaten für eine Webservicejob-OWSM-Policy erstellt werden soll, sofern nicht vorhanden" },

        { "mbean.MetadataServiceMXBean.updateWorkAssignment.workAssignment.description",
            "Aktualisierte Instanz der WorkAssignment-Definition, die dauerhaft im Metadaten-Repository des Schedulers abgelegt werden soll" },

        { "mbean.MetadataServiceMXBean.setWorkAssignmentStates.description",
                "Aktiviert oder deaktiviert WorkAssignment-Definitionen im Bulk-Verfahren" },

        { "mbean.MetadataServiceMXBean.set.objectIds.description",
            "Array der Identifier für WorkAssignment-Definitionen, die aktiviert/deaktiviert werden müssen" },

        { "mbean.MetadataServiceMXBean.set.active.description",
            "Gibt an, ob aktiviert (true) oder deaktiviert (false) werden soll" },

        { "mbean.MetadataServiceMXBean.copyWorkAssignment.description",
            "Kopiert eine WorkAssignment-Definition in eine andere WorkAssignment-Definition mit dem angegebenen neuen Namen" },

        { "mbean.MetadataServiceMXBean.deleteWorkAssignment.description",
            "Löscht eine WorkAssignment-Definition aus dem Metadaten-Repository des Schedulers" },

        { "mbean.MetadataServiceMXBean.getprotocolversion.description",
                "Version dieses Protokolls abrufen, die vom Remote MBean-Server verwendet wird" },

        { "mbean.MetadataServiceMXBean.customizeProperty.bulk.description",
            "Passt Eigenschaften als Bulk-Vorgang in der Eingabeliste der Metadaten an" },

        { "mbean.MetadataServiceMXBean.customize.bulk.xmlInputFile.description",
                "Absoluter Pfad zur Eingabe-XML-Datei mit der exportierten Liste der Jobdefinitionseigenschaften für die Bulk-Anpassung" },

        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.description",
                "Exportieren Sie die Liste der Jobmetadaten-Eigenschaften in eine XML-Datei für die Bulk-Anpassung" },

        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.xmlOutputFile.description",
                "Absoluter Pfad zur Ausgabe-XML-Datei, in die die Liste der Jobdefinitionseigenschaften für die "
                + "Bulk-Anpassung exportiert werden soll" },

        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterQueryField.description",
                "Name des Abfragefelds, nach dem gefiltert werden soll, um die XML-Liste für die Bulk-Anpassung zu generieren" },

        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterComparator.description",
                "Name des Filtervergleichsoperators für die Generierung der XML-Liste für die Bulk-Anpassung" },

        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterValue.description",
                "Wert, mit dem das Filterabfragefeld für die Generierung der XML-Liste für die Bulk-Anpassung verglichen wird" },

        { "mbean.MetadataServiceMXBean.exportMetadata.bulk.application.description",
                "Name der ESS-Hostinganwendung, deren Metadaten-Repository verwendet werden soll" },

        // MetadataService checkDetailedPermissions
        { "mbean.MetadataServiceMXBean.checkDetailedPermissions.description",
            "Prüft und gibt eine detaillierte Zuordnung von Berechtigungen pro Aktion pro "
            + "metadataPermission-Zeichenfolge zurück" },

        { "mbean.MetadataServiceMXBean.metadataPermissionStrings.description",
                "Name des Parameters, der das Array der Berechtigungszeichenfolgen von Metadaten enthält." },

        { "mbean.MetadataServiceMXBean.actions.description",
                "Name des Parameters, der das Array der zu prüfenden Berechtigungsaktionen enthält." },

        // SCR
        { "mbean.scr.description.exists",
            "Prüft auf Vorhandensein einer Datei basierend auf einer fileID" },

        { "mbean.scr.description.queryFiles",
            "Fragt die Content Repository-Dateien ab" },

        { "mbean.scr.description.putFile",
            "Stellt eine Datei in das Content Repository" },

        { "mbean.scr.description.removeFile",
                "Entfernt eine Datei aus einer Anforderung" },

        { "mbean.scr.description.getFile",
            "Ruft eine Datei aus dem Content Repository ab" },

        { "mbean.scr.description.updateFile",
            "Aktualisiert eine bestehende Datei" },

        { "mbean.scr.description.createFileID",
            "Erstellt eine fileID für den späteren Gebrauch" },

        { "mbean.scr.description.getFileID",
            "Ruft die fileID einer bestimmten Datei ab" },

        { "mbean.scr.description.isEmpty",
            "Prüft, ob eine Datei, die mit fileID angegeben wird, eine leere Datei ist" },

        { "mbean.scr.description",
            "Management-Interface des Content Repositorys" },

        { "mbean.scr.description.getFileInfo",
                "Ruft die Attribute einer Repository-Datei ab" },

        // AsctlConstants
        { "ASCTL_CMD_CATEGORY_ESS", "ESS-Befehle" },

        { "ASCTL_RD_ENABLED", "Der Anforderungs-Dispatcher ist aktiviert." },
        { "ASCTL_RD_DISABLED", "Der Anforderungs-Dispatcher ist deaktiviert." },
        { "ASCTL_RD_MIN_POLL_INTERVAL",
                "Das minimale Polling-Intervall der Wait Queue für den Anforderungs-Dispatcher ist {0}." },
        { "ASCTL_RD_MAX_POLL_INTERVAL",
                "Das maximale Polling-Intervall der Wait Queue für den Anforderungs-Dispatcher ist {0}." },
        { "ASCTL_RP_ENABLED", "Der Anforderungs-Prozessor ist aktiviert." },
        { "ASCTL_RP_DISABLED", "Der Anforderungs-Prozessor ist deaktiviert." },
        { "ASCTL_RP_MAX_THREADS",
                "Die maximale Anzahl von Threads, die für die Anforderungsverarbeitung verfügbar sind, beträgt {0}." },
        { "ASCTL_RP_STARVATION_THRESHOLD",
                "Der Schwellenwert für die Verarbeitung von Jobs mit niedriger Priorität ist {0}." },
        { "ASCTL_RD_STATE", "Der Anforderungs-Dispatcher befindet sich im {0}-Status." },
        { "ASCTL_RP_STATE", "Der Anforderungs-Prozessor befindet sich im {0}-Status." },
        { "ASCTL_ASSIGNMENT_MODE_HEADING", " Zuweisung | Modus" },
        
        // SchedulerConfig
        { "oracle.ess.SchedulerConfig",
            "JMX-Config MBean zur Verwaltung der Konfigurationsparameter für ESS" },

        { "oracle.ess.SchedulerConfig.dispatcher",
            "Stellt die Konfigurationsparameter für den Anforderungs-Dispatcher dar" },

        { "oracle.ess.SchedulerConfig.Dispatcher.state",
                "Stellt den Status des Anforderungs-Dispatchers dar" },

        { "oracle.ess.SchedulerConfig.Dispatcher.Poll.min",
            "Gibt das minimale Polling-Intervall für den Anforderungs-Dispatcher (in Sekunden) an" },

        { "oracle.ess.SchedulerConfig.Dispatcher.Poll.max",
            "Gibt das maximale Polling-Intervall für die Wait Queue (in Sekunden) an" },

        { "oracle.ess.SchedulerConfig.Processor.state",
                "Stellt den Anforderungprozessorstatus pro OC4J-Instanz dar" },

        { "oracle.ess.SchedulerConfig.Processor.threads",
            "Maximale Anzahl von Threads, die für die Anforderungsverarbeitung verfügbar sind" },

        { "oracle.ess.SchedulerConfig.Processor.starvationThreshold",
            "Der Schwellenwert für die Verarbeitung von Jobs mit niedriger Priorität" },

        { "oracle.ess.SchedulerConfig.Processor.firstStart",
            "Zeit des ersten Serverstarts" },

        { "oracle.ess.SchedulerConfig.Processor.workAssignments",
            "Gibt die Arbeitszuweisungen an, die an den Anforderungs-Prozessor gebunden sind" },


        { "oracle.ess.SchedulerConfig.processor",
            "Stellt die Konfigurationsparameter für den Anforderungs-Prozessor dar" },

        { "oracle.ess.SchedulerConfig.essGroupId",
            "Stellt einen Bezeichner für die ESS-Gruppe dar, zu der diese Instanz gehört" },

        { "oracle.ess.SchedulerConfig.instanceId",
            "Stellt einen Bezeichner für die aktuelle OC4J-Instanz dar" },

        { "oracle.ess.SchedulerConfig.spawnedWorkDir",
            "Stellt einen Pfadnamen zu einem Verzeichnis dar, in dem Benutzerdateien für gestartete Jobs gespeichert werden können " },

        { "oracle.ess.SchedulerConfig.essSetupMode",
            "Gibt an, ob die ESS-Instanz für eine Produktions- (Standard), Entwicklungs- oder Testumgebung eingerichtet ist." },

        // EM Integration
        { "mbean.EMIntegrationMXBean.description", "EM-Integrations-MBean für ESS-Anwendung" },

        { "mbean.EMIntegrationGroupMXBean.description", "EM-Integrations-MBean für ESS-Gruppe" },

        // GroupConfig MBean
        { "mbean.GroupConfigMXBean.description", "JMX-ConfigMBean zur Verwaltung der ESS-Gruppe" },

        { "mbean.GroupConfigMXBean.groupIds", "Namen der in dieser Domain konfigurierten ESS-Gruppen." },
        
        { "mbean.GroupConfigMXBean.groupMembers", "Identifier der Mitglieds-ESS-Anwendungen in dieser ESS-Gruppe." },

        { "oracle.ess.EssCcwWiring",
            "JMX-Konfigurations-MBean zur Verwaltung der Konfiguration der erneuten Vernetzung von komponentenübergreifender Vernetzung." },

        // State
        { "oracle.as.scheduler.State.WAIT", "Warten" },
        { "oracle.as.scheduler.State.READY", "Bereit" },
        { "oracle.as.scheduler.State.RUNNING", "Wird ausgeführt" },
        { "oracle.as.scheduler.State.COMPLETED", "Abgeschlossen" },
        { "oracle.as.scheduler.State.BLOCKED", "Blockiert" },
        { "oracle.as.scheduler.State.HOLD", "Halten" },
        { "oracle.as.scheduler.State.CANCELLING", "Wird abgebrochen" },
        { "oracle.as.scheduler.State.EXPIRED", "Abgelaufen" },
        { "oracle.as.scheduler.State.CANCELLED", "Abgebrochen" },
        { "oracle.as.scheduler.State.ERROR", "Fehler" },
        { "oracle.as.scheduler.State.ERROR_AUTO_RETRY", "Fehler bei automatischer Wiederholung" },
        { "oracle.as.scheduler.State.ERROR_MANUAL_RECOVERY", "Fehler bei manuellem Recovery" },
        { "oracle.as.scheduler.State.UNKNOWN", "Unbekannt" },
        { "oracle.as.scheduler.State.WARNING", "Warnung" },
        { "oracle.as.scheduler.State.SUCCEEDED", "Erfolgreich" },
        { "oracle.as.scheduler.State.PAUSED", "Unterbrochen" },
        { "oracle.as.scheduler.State.PENDING_VALIDATION", "Validierung steht aus" },
        { "oracle.as.scheduler.State.VALIDATION_FAILED", "Validierung nicht erfolgreich" },
        { "oracle.as.scheduler.State.SCHEDULE_ENDED", "Ausführungsplan beendet" },
        { "oracle.as.scheduler.State.FINISHED", "Beendet" },

        // MetadataObjectId.MetadataObjectType
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobType",
                "Jobtyp" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobDefinition",
                "Jobdefinition" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobSet",
                "Jobgruppe" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Incompatibility",
                "Inkompatibilität" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Schedule",
                "Ausführungsplan" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Exclusion",
                "Exklusion" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Trigger",
                "Trigger" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Workshift",
                "Zeitplan" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.WorkAssignment",
                "Arbeitszuweisung" },
        { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.WsmPolicy",
            "WsmPolicy" },
            
        // ErrorType
        { "oracle.as.scheduler.ErrorType.SYSTEM", "System" },
        { "oracle.as.scheduler.ErrorType.BUSINESS", "Business" },
        { "oracle.as.scheduler.ErrorType.TIMEOUT", "Timeout" },
        { "oracle.as.scheduler.ErrorType.MIXED_NON_BUSINESS",
                "Nicht-Business gemischt" },
        { "oracle.as.scheduler.ErrorType.MIXED_BUSINESS", "Business gemischt" },
        { "oracle.as.scheduler.ErrorType.UNKNOWN", "Unbekannt oder ungültig" },


        // Diagnosis Codes
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.UNKNOWN", "Unbekannt" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.RETRY_DELAY",
                "Verzögerung bei Wiederholungen" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_ACTIVE_SERVER",
                "Kein aktiver Server" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.REQUESTED_PROCESSOR_NOT_ACTIVE",
                "Angeforderter Prozessor ist nicht aktiv" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_APPLICATION",
                "Keine Anwendung" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_BOUND_WORK_ASSIGNMENT",
                "Keine gebundene Arbeitszuweisung" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.INACTIVE_WORK_ASSIGNMENT_WAIT",
                "Inaktive Arbeitszuweisung - Wartezeit" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.FUTURE_START",
                "Zukünftiger Start" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_WAIT",
                "Prozessorwartezeit" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_LOADED_WORK_ASSIGNMENT",
                "Keine geladene Arbeitszuweisung" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.BLOCKED",
                "Blockiert" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_STOPPED",
                "Prozessor gestoppt" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_FAILED",
                "Prozessor nicht erfolgreich" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISPATCHER_STOPPED",
                "Dispatcher gestoppt" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISPATCHER_FAILED",
                "Dispatcher nicht erfolgreich" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PREPROCESS_DELAY",
                "Vorverarbeitungsverzögerung" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.POSTPROCESS_DELAY",
                "Nachverarbeitungsverzögerung" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DEFERRED",
                "Verzögert" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PARENT_NOT_PAUSED",
                "Übergeordnetes Element nicht unterbrochen" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PAUSED", 
                "Unterbrochen" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.THROTTLED", 
                "Gedrosselt" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.TERMINAL", 
                "Abgeschlossen" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISABLED_WORK_ASSIGNMENT",
                "Deaktivierte Arbeitszuweisung" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.TIMED_OUT",
                "Timeout" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.WAIT_QUEUE_MISSING",
                "Wait Queue-Element fehlt" },
        { "oracle.as.scheduler.Diagnosis$DiagnosticCode.ASYNC_WAIT_COMPLETION",
                "Warten auf asynchronen Abschluss" },
           
        { "Diagnosis.RETRY_DELAY",
                "Verarbeitung der Jobanforderung wurde verzögert, da die Anforderung mit einem Fehler beendet wurde "
                + "und derzeit die Wiederholung um {0} aussteht." },
                
        { "Diagnosis.FUTURE_START",
                "Die Jobanforderung muss noch verarbeitet werden, weil sie um {0} geplant ist." },
                
        { "Diagnosis.NO_ACTIVE_SERVER",
                "Die Jobanforderung kann nicht verarbeitet werden, da kein aktiver Server in der Prozessgruppe {0} "
                + "vorhanden ist, in der die Anforderung verarbeitet wird." },

        { "Diagnosis.NO_ACTIVE_SERVER.RUNNING",
                "Die Verarbeitung der Jobanforderung kann nicht fortgesetzt werden, da kein aktiver Server in der "
                + "Prozessgruppe {0} vorhanden ist, in der die Anforderung verarbeitet wird." },

        { "Diagnosis.REQUESTED_PROCESSOR_NOT_ACTIVE",
                "Die Jobanforderung kann nicht verarbeitet werden, da der Prozessor {0}, der zur Verarbeitung dieser "
                + "Anforderung zugewiesen ist, nicht aktiv ist." },

        { "Diagnosis.REQUESTED_PROCESSOR_NOT_ACTIVE.RUNNING",
                "Die Verarbeitung der Jobanforderung kann nicht fortgesetzt werden, da der Prozessor {0}, der zur "
                + "Verarbeitung dieser Anforderung zugewiesen ist, nicht aktiv ist." },

        { "Diagnosis.NO_APPLICATION",
                "Die Jobanforderung kann nicht verarbeitet werden, da die Anwendung {0}, für die diese Anforderung "
                + "weitergeleitet wird, nicht bereitgestellt oder nicht aktiv ist." },

        { "Diagnosis.NO_APPLICATION.RUNNING",
                "Die Verarbeitung der Jobanforderung kann nicht fortgesetzt werden, da die Anwendung {0} für die "
                + "Anforderung nicht bereitgestellt oder nicht aktiv ist." },

        { "Diagnosis.NO_BOUND_WORK_ASSIGNMENT",
                "Die Jobanforderung kann nicht verarbeitet werden, da keine gebundene Arbeitszuweisung vorhanden ist, "
                + "die diese Anforderung verarbeiten kann." },

        { "Diagnosis.NO_BOUND_WORK_ASSIGNMENT.RUNNING",
                "Die Verarbeitung der Jobanforderung wurde verzögert, da keine gebundene Arbeitszuweisung vorhanden ist, "
                + "die Aktualisierungsereignisse für diese Anforderung verarbeiten kann." },

        { "Diagnosis.INACTIVE_WORK_ASSIGNMENT_WAIT",
                "Die Verarbeitung der Jobanforderung wurde nicht gestartet, da die Anforderung darauf wartet, dass eine "
                + "inaktive Arbeitszuweisung {0} aktiv wird." },

        { "Diagnosis.INACTIVE_WORK_ASSIGNMENT_WAIT.RUNNING",
                "Die Verarbeitung der Jobanforderung wird möglicherweise verzögert, da die Anforderung darauf wartet, dass "
                + "eine inaktive Arbeitszuweisung {0} aktiv wird, um Aktualisierungsereignisse für die Anforderung zu bearbeiten." },

        { "Diagnosis.PROCESSOR_WAIT",
                "Die Jobanforderung kann nicht verarbeitet werden, da die Anforderung auf einen freien Prozessorthread wartet "
                + "und eine aktive Arbeitszuweisung {0} vorhanden ist, die die Anforderung verarbeiten kann." },

        { "Diagnosis.PROCESSOR_WAIT.default",
                "Die Jobanforderung kann nicht verarbeitet werden, da die Anforderung auf einen freien Prozessorthread wartet "
                + "und die Standardarbeitszuweisung die Anforderung verarbeiten kann." },

        { "Diagnosis.PROCESSOR_WAIT.RUNNING",
                "Die Verarbeitung der Jobanforderung wurde verzögert, da die Anforderung auf einen freien Prozessorthread "
                + "wartet, um Aktualisierungsereignisse zu bearbeiten, und eine aktive Arbeitszuweisung {0} vorhanden ist, "
                + "die die Anforderung verarbeiten kann." },

        { "Diagnosis.PROCESSOR_WAIT.RUNNING.default",
                "Die Verarbeitung der Jobanforderung wurde verzögert, da die Anforderung auf einen freien Prozessorthread "
                + "wartet, um Aktualisierungsereignisse zu bearbeiten, und die Standardarbeitszuweisung die Anforderung "
                + "verarbeiten kann." },

        { "Diagnosis.NO_LOADED_WORK_ASSIGNMENT",
                "Die Jobanforderung kann nicht verarbeitet werden, da die Arbeitszuweisung {0}, die diese Anforderung "
                + "verarbeiten kann, nicht auf dem Server geladen ist, an den sie gebunden ist. Möglicherweise ist der "
                + "Server heruntergefahren." },

        { "Diagnosis.NO_LOADED_WORK_ASSIGNMENT.RUNNING",
                "Die Verarbeitung der Jobanforderung wurde verzögert, da die Arbeitszuweisung {0}, die "
                + "Aktualisierungsereignisse für diese Anforderung verarbeiten kann, nicht auf dem Server geladen ist, "
                + "an den sie gebunden ist. Möglicherweise ist der Server heruntergefahren." },

        { "Diagnosis.BLOCKED",
                "Die Jobanforderung kann nicht verarbeitet werden, da die Anforderung durch mindestens eine inkompatible "
                + "Anforderung, einschließlich Anforderung {0}, blockiert wird." },

        { "Diagnosis.PROCESSOR_STOPPED",
                "Die Jobanforderung kann nicht verarbeitet werden, da auf keinem Server, auf dem die Anwendung bereitgestellt ist, ein aktiver Prozessor ausgeführt wird." },

        { "Diagnosis.PROCESSOR_STOPPED.RUNNING",
                "Die Verarbeitung der Jobanforderung kann nicht fortgesetzt werden, da auf keinem Server, auf dem die "
                + "Anwendung bereitgestellt ist, ein aktiver Prozessor ausgeführt wird." },

        { "Diagnosis.PROCESSOR_FAILED",
                "Die Jobanforderung kann nicht verarbeitet werden, da der Prozessor auf allen Servern, auf denen die Anwendung bereitgestellt ist, nicht erfolgreich war." },

        { "Diagnosis.PROCESSOR_FAILED.RUNNING",
                "Die Verarbeitung der Jobanforderung kann nicht fortgesetzt werden, da der Prozessor auf allen Servern, auf denen die Anwendung bereitgestellt ist, nicht erfolgreich war." },

        { "Diagnosis.DISPATCHER_STOPPED",
                "Die Jobanforderung kann nicht verarbeitet werden, da auf keinem Server, auf dem die Anwendung bereitgestellt ist, ein aktiver Dispatcher ausgeführt wird." },

        { "Diagnosis.DISPATCHER_FAILED",
                "Die Jobanforderung kann nicht verarbeitet werden, da der Dispatcher auf allen Servern, auf denen die Anwendung bereitgestellt ist, nicht erfolgreich war." },
                
        { "Diagnosis.PAUSED",
                "Die Jobanforderung wurde unterbrochen, verfügt jedoch nicht über Subanforderungen. Sie wird möglicherweise nicht mehr wiederaufgenommen." },

        { "Diagnosis.PAUSED.req",
                "Die Jobanforderung wartet auf den Abschluss von mindestens einer Subanforderung, einschließlich "
                + "Anforderung {0}." },

        { "Diagnosis.PREPROCESS_DELAY",
                "Die Verarbeitung der Jobanforderung wurde durch den Präprozessor verzögert. Die Präprozessorverzögerung endet um {0}." },

        { "Diagnosis.POSTPROCESS_DELAY",
                "Der Abschluss der Jobanforderung wurde durch den Postprozessor verzögert. Die Postprozessorverzögerung endet um {0}." },

        { "Diagnosis.DEFERRED",
                "Die Jobanforderung kann nicht verarbeitet werden, da eine vorherige Instanz dieser sich wiederholenden "
                + "Anforderung noch ausgeführt wird. Die Anforderung bleibt im Wartestatus, bis die vorherige Instanz "
                + "abgeschlossen ist." },

        { "Diagnosis.PARENT_NOT_PAUSED",
                "Die Jobanforderung kann nicht verarbeitet werden, da die übergeordnete Anforderung {0} nicht unterbrochen "
                + "wurde. Die Anforderung bleibt im Wartestatus, bis die übergeordnete Anforderung "
                + "unterbrochen wird." },

        { "Diagnosis.TERMINAL",
                "Die Anforderung wurde abgeschlossen und hat den Status \"Abgeschlossen\"." },

        { "Diagnosis.DISABLED_WORK_ASSIGNMENT",
                "Die Jobanforderung kann nicht verarbeitet werden, da die Arbeitszuweisung {0}, die diese Anforderung "
                + "verarbeiten kann, deaktiviert ist." },

        { "Diagnosis.DISABLED_WORK_ASSIGNMENT.RUNNING",
                "Die Verarbeitung der Jobanforderung wurde verzögert, da die Arbeitszuweisung {0}, die "
                + "Aktualisierungsereignisse für diese Anforderung verarbeiten kann, deaktiviert ist." },

        { "Diagnosis.TIMED_OUT",
                "Die Jobanforderung wurde für einen längeren Zeitraum ausgeführt als den durch den Timeoutwert festgelegten." },

        { "Diagnosis.THROTTLED",
                "Die asynchrone Jobanforderung kann nicht verarbeitet werden, da die Anzahl der aktiven asynchronen Jobs des Typs {0} "
                + "beim aktuellen Grenzwert {1} liegt, der durch Arbeitszuweisung {2} und Zeitplan {3} zugelassen wird." },

        { "Diagnosis.THROTTLED.RUNNING",
                "Die Verarbeitung der asynchronen Jobanforderung wird verzögert, da die Anzahl der aktiven asynchronen Jobs des Typs {0} "
                + "beim aktuellen Grenzwert {1} liegt, der durch Arbeitszuweisung {2} und Zeitplan {3} zugelassen wird." },

        { "Diagnosis.WAIT_QUEUE_MISSING",
                 "Wait Queue-Element für Anforderung nicht gefunden." },

        { "Diagnosis.ASYNC_WAIT_COMPLETION",
                "Warten auf Benachrichtigung, dass die ausführbare Routine des asynchronen Jobs abgeschlossen ist." },       

        { "Diagnosis.DisabledUpdateEvents",
                 "Die Anforderung verfügt über deaktivierte Aktualisierungsereignisse." },

        { "Diagnosis.ContentImportError",
                 "Log- oder Ausgabedateien für die Anforderung konnten nicht importiert werden." },

        { "Diagnosis.ManualRecoverRequest.Initiated",
                 "Manuelles Recovery für Anforderung initiiert." },

        { "Diagnosis.ManualRecoverRequest.Complete",
                 "Manuelles Recovery der Anforderung wurde durchgeführt." },

        { "Diagnosis.ManualAsyncComplete.Initiated",
                 "Manueller Abschluss für asynchrone Anforderung initiiert." },

        { "Diagnosis.ManualAsyncComplete.Complete",
                 "Die asynchrone Anforderung wurde manuell abgeschlossen." },

        { "Diagnosis.SQLDatabaseJobStatus",
                 "Status des Datenbankjobs für Job {1} lautet {0}." },

        // JobType.ExecutionType
        { "oracle.as.scheduler.JobType$ExecutionType.JAVA_TYPE", "Java-Typ" },
        { "oracle.as.scheduler.JobType$ExecutionType.SQL_TYPE", "SQL-Typ" },
        { "oracle.as.scheduler.JobType$ExecutionType.PROCESS_TYPE", "Prozesstyp" },

        // Incompatibility.Type
        { "oracle.as.scheduler.Incompatibility$IncompatibilityType.DOMAIN", "Domain" },
        { "oracle.as.scheduler.Incompatibility$IncompatibilityType.GLOBAL", "Global" },

        // JobSet.ExecutionMode
        { "oracle.as.scheduler.JobSet$ExecutionMode.UNKNOWN", "Unbekannt" },
        { "oracle.as.scheduler.JobSet$ExecutionMode.NONE", "Kein" },
        { "oracle.as.scheduler.JobSet$ExecutionMode.PARALLEL", "Parallel" },
        { "oracle.as.scheduler.JobSet$ExecutionMode.SERIAL", "Seriell" },

        // JobSetStep.LinkType
        { "oracle.as.scheduler.JobSetStep$LinkType.ON_ERROR", "Bei Fehler" },
        { "oracle.as.scheduler.JobSetStep$LinkType.ON_SUCCESS", "Bei Erfolg" },
        { "oracle.as.scheduler.JobSetStep$LinkType.ON_WARNING", "Bei Warnung" },

        // ParameterInfo.DataType
        { "oracle.as.scheduler.ParameterInfo$DataType.DATETIME", "DateTime" },
        { "oracle.as.scheduler.ParameterInfo$DataType.BOOLEAN", "Boolescher Wert" },
        { "oracle.as.scheduler.ParameterInfo$DataType.INTEGER", "Ganzzahl" },
        { "oracle.as.scheduler.ParameterInfo$DataType.LONG", "Long" },
        { "oracle.as.scheduler.ParameterInfo$DataType.STRING", "Zeichenfolge" },

        // Recurrence.DAY_OF_WEEK
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.MO", "Montag" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.TU", "Dienstag" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.WE", "Mittwoch" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.TH", "Donnerstag" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.FR", "Freitag" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.SA", "Samstag" },
        { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.SU", "Sonntag" },

        // Recurrence.FREQUENCY
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.DAILY", "Täglich" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.HOURLY", "Stündlich" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.MINUTELY", "Jede Minute" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.MONTHLY", "Monatlich" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.SECONDLY", "Jede Sekunde" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.WEEKLY", "Wöchentlich" },
        { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.YEARLY", "Jährlich" },

        // Recurrence.MONTH_OF_YEAR
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JANUARY", "Januar" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.FEBRUARY", "Februar" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.MARCH", "März" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.APRIL", "April" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.MAY", "Mai" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JUNE", "Juni" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JULY", "Juli" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.AUGUST", "August" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.SEPTEMBER", "September" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.OCTOBER", "Oktober" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.NOVEMBER", "November" },
        { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.DECEMBER", "Dezember" },

        // Recurrence.WEEK_OF_MONTH
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FIRST", "Erster" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.SECOND", "Zweiter" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.THIRD", "Dritter" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FOURTH", "Vierter" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FIFTH", "Fünfter" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.SIXTH", "Sechster" },
        { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.LAST", "Letzter" },

        // Recurrence descriptions
        { "oracle.as.scheduler.Recurrence.Desc_iCalExpr",
            "iCalendar-Ausdruck: {0}" },

        { "oracle.as.scheduler.Recurrence.Desc_Repeats",
            "Wiederholungen" },

        { "oracle.as.scheduler.Recurrence.Desc_SECONDLYWithInterval",
            "alle {0} Sekunden" },

        { "oracle.as.scheduler.Recurrence.Desc_MINUTELYWithInterval",
            "alle {0} Minuten" },

        { "oracle.as.scheduler.Recurrence.Desc_HOURLYWithInterval",
            "alle {0} Stunden" },

        { "oracle.as.scheduler.Recurrence.Desc_DAILYWithInterval",
            "alle {0} Tage" },

        { "oracle.as.scheduler.Recurrence.Desc_WEEKLYWithInterval",
            "alle {0} Wochen" },

        { "oracle.as.scheduler.Recurrence.Desc_MONTHLYWithInterval",
            "alle {0} Monate" },

        { "oracle.as.scheduler.Recurrence.Desc_YEARLYWithInterval",
            "alle {0} Jahre" },

        { "oracle.as.scheduler.Recurrence.Desc_BYMONTH",
            "während der Monate {0}" },

        { "oracle.as.scheduler.Recurrence.Desc_BYWEEKOFMONTH",
            "während der {0} Wochen im Monat" },

        { "oracle.as.scheduler.Recurrence.Desc_BYDAYSOFWEEK",
            "jeden {0} in der Woche" },

        { "oracle.as.scheduler.Recurrence.Desc_BYDAYSOFMONTH",
            "an {0} Tagen im Monat" },

        { "oracle.as.scheduler.Recurrence.Desc_RecurTime",
            "zum Zeitpunkt von {0}" },

        { "oracle.as.scheduler.Recurrence.Desc_Starting",
            "von {0}" },

        { "oracle.as.scheduler.Recurrence.Desc_Ending",
            "bis {0}" },

        { "oracle.as.scheduler.Recurrence.Desc_Count",
            "höchstens {0} Mal" },

        // Schedule descriptions
        { "oracle.as.scheduler.Schedule.Desc_TimeZone",
            "TimeZoneID ist auf {0} gesetzt." },

        { "oracle.as.scheduler.Schedule.Desc_ExclusionRefs",
            "Ausschlussreferenzen: {0}" },

        { "oracle.as.scheduler.Schedule.Desc_Exclusions",
            "Ausschlüsse: {0}" },

        { "oracle.as.scheduler.Schedule.Desc_IncludeDates",
            "Aufnahmedaten: {0}" },

        { "oracle.as.scheduler.Schedule.Desc_ExcludeDates",
            "Ausschlussdaten: {0}" },

        // AsyncStatus enum
        { "oracle.as.scheduler.async.AsyncStatus.SUCCESS", "Erfolgreich" },
        { "oracle.as.scheduler.async.AsyncStatus.PAUSE", "Unterbrechen" },
        { "oracle.as.scheduler.async.AsyncStatus.WARNING", "Warnung" },
        { "oracle.as.scheduler.async.AsyncStatus.ERROR", "Fehler" },
        { "oracle.as.scheduler.async.AsyncStatus.CANCEL", "Abbrechen" },
        { "oracle.as.scheduler.async.AsyncStatus.UPDATE", "Aktualisieren" },
        { "oracle.as.scheduler.async.AsyncStatus.BIZ_ERROR", "Geschäftsfehler" },
        { "oracle.as.scheduler.async.AsyncStatus.ERROR_MANUAL_RECOVERY", "Fehler bei manuellem Recovery" },
        
        // HandlerStatus enum
        { "oracle.as.scheduler.HandlerStatus.UNKNOWN", "Unbekannt" },
        { "oracle.as.scheduler.HandlerStatus.PROCEED", "Fortfahren" },
        { "oracle.as.scheduler.HandlerStatus.DELAY", "Verzögerung" },
        { "oracle.as.scheduler.HandlerStatus.CANCEL", "Abbrechen" },
        { "oracle.as.scheduler.HandlerStatus.WARN", "Warnen" },
        { "oracle.as.scheduler.HandlerStatus.BIZ_ERROR", "Geschäftsfehler" },
        { "oracle.as.scheduler.HandlerStatus.SYSTEM_ERROR", "Systemfehler" },

        // ProcessPhase
        { "oracle.as.scheduler.ProcessPhase.Unknown",
                "Unbekannt" },
        { "oracle.as.scheduler.ProcessPhase.Undefined",
                "Nicht definiert" },
        { "oracle.as.scheduler.ProcessPhase.Initial",
                "Anfänglich" },
        { "oracle.as.scheduler.ProcessPhase.JobSetInitial",
                "Jobset anfänglich" },
        { "oracle.as.scheduler.ProcessPhase.PreProcessStart",
                "Vorverarbeitungs-Handler-Start" },
        { "oracle.as.scheduler.ProcessPhase.PreProcessDelayed",
                "Vorverarbeitungs-Handler-Verzögerung" },
        { "oracle.as.scheduler.ProcessPhase.PreProcessComplete",
                "Vorverarbeitungs-Handler abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteInitiate",
                "Ausführungsstartphase" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteInitiateComplete",
                "Ausführungsstartphase abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteAsyncWait",
                "Warten auf Antwort vom asynchronen Remote-Job" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteFinalize",
                "Ausführungsbeendigungsphase" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteFinalizeAsync",
                "Asynchrone Ausführungsbeendigungsphase" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteFinalizeComplete",
                "Ausführungsbeendigungsphase abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.ExecutePaused",
                "Für Subanforderung angehalten" },
        { "oracle.as.scheduler.ProcessPhase.PostProcessStart",
                "Nachverarbeitungs-Handler-Start" },
        { "oracle.as.scheduler.ProcessPhase.PostProcessDelayed",
                "Nachverarbeitungs-Handler-Verzögerung" },
        { "oracle.as.scheduler.ProcessPhase.PostProcessComplete",
                "Nachverarbeitungs-Handler abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.ProcessExecuteComplete",
                "Ausführungsverarbeitung ist abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.ProcessSetupReady",
                "Für Verarbeitung bereit" },
        { "oracle.as.scheduler.ProcessPhase.ExecutePausedWaitForSubreq",
                "Für Subanforderung angehalten" },
        { "oracle.as.scheduler.ProcessPhase.ExecuteAsyncReceived",
                "Antwort vom asynchronen Remote-Job empfangen" },
        { "oracle.as.scheduler.ProcessPhase.JobSetExecuteStepsWait",
                "Jobsetausführung wartet auf Abschluss von Schritten" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteStart",
                "Post-Ausführungsstart" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteWaitForSubreq",
                "Post-Ausführung wartet auf Subanforderung" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteTerminalComplete",
                "Post-Ausführungsterminal abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.PostExecuteComplete",
                "Post-Ausführung abgeschlossen" },
        { "oracle.as.scheduler.ProcessPhase.Complete",
                "Abgeschlossen" },

        // RequestType enum
        { "oracle.as.scheduler.RequestType.UNKNOWN", "Unbekannt" },
        { "oracle.as.scheduler.RequestType.SINGLETON", "Singleton" },
        { "oracle.as.scheduler.RequestType.RECUR_PARENT", "Übergeordnete Anforderung mit Ausführungsplan oder Trigger" },
        { "oracle.as.scheduler.RequestType.RECUR_CHILD", "Aus einem Ausführungsplan generierte untergeordnete Anforderung" },
        { "oracle.as.scheduler.RequestType.JOBSET_SINGLETON", "Einzelnes Jobset" },
        { "oracle.as.scheduler.RequestType.JOBSET_STEP", "Jobsetschritt" },
        { "oracle.as.scheduler.RequestType.JOBSET_RECUR_PARENT", "Übergeordnete Jobsetanforderung mit Ausführungsplan oder Trigger" },
        { "oracle.as.scheduler.RequestType.JOBSET_RECUR_CHILD", "Aus einem Ausführungsplan generierte untergeordnete Jobsetanforderung" },
        { "oracle.as.scheduler.RequestType.SUB_REQUEST", "Subanforderung" },
        { "oracle.as.scheduler.RequestType.UNVALIDATED_REQUEST", "Nicht validierte Anforderung" },
        { "oracle.as.scheduler.RequestType.UNVALIDATED_SUB_REQUEST", "Nicht validierte Subanforderung" },
        { "oracle.as.scheduler.RequestType.TRIGGER_CHILD", "Aus einem Trigger generierte untergeordnete Anforderung" },
        { "oracle.as.scheduler.RequestType.JOBSET_TRIGGER_CHILD", "Aus einem Trigger generierte untergeordnete Jobsetanforderung" },
        
        // RequestMode
        { "oracle.as.scheduler.RequestMode.Unknown",
            "Unbekannt" },

        { "oracle.as.scheduler.RequestMode.Undefined",
            "Nicht definiert" },

        { "oracle.as.scheduler.RequestMode.Standard",
            "Standard" },

        { "oracle.as.scheduler.RequestMode.Fusion",
            "Fusion" },

        { "oracle.as.scheduler.RequestMode.Extended",
            "Erweitert" },

        // Cause
        { "oracle.as.scheduler.Cause.UNKNOWN", "Unbekannt" },
        { "oracle.as.scheduler.Cause.NON_TERMINAL", "Nicht abgeschlossen" },
        { "oracle.as.scheduler.Cause.REQUEST_EXPIRED", "Anforderung abgelaufen" },
        { "oracle.as.scheduler.Cause.REQUEST_LOGIN_ERROR", "Anmeldefehler bei Anforderung" },
        { "oracle.as.scheduler.Cause.REQUEST_AUTHORIZATION_FAILED", "Anforderungsautorisierung nicht erfolgreich" },
        { "oracle.as.scheduler.Cause.SYSTEM_ERROR", "Systemfehler" },
        { "oracle.as.scheduler.Cause.VALIDATION_ERROR", "Validierungsfehler" },
        { "oracle.as.scheduler.Cause.METADATA_NOT_FOUND", "Metadaten nicht gefunden" },
        { "oracle.as.scheduler.Cause.OPERATOR_CANCEL", "Benutzer - Abbruch" },
        { "oracle.as.scheduler.Cause.RECOVER_CANCEL", "Recovery - Abbruch" },
        { "oracle.as.scheduler.Cause.RECOVER_GROUP_CANCEL", "Recovery-Gruppe - Abbruch" },
        { "oracle.as.scheduler.Cause.PARENT_NOT_PAUSED", "Übergeordnetes Element nicht unterbrochen" },
        { "oracle.as.scheduler.Cause.PREPROCESS_SYSTEM_ERROR", "PreProcess - Systemfehler" },
        { "oracle.as.scheduler.Cause.PREPROCESS_CANCEL", "PreProcess - Abbruch" },
        { "oracle.as.scheduler.Cause.PREPROCESS_INITIATE_CANCEL", "PreProcess - Abbruchinitiierung" },
        { "oracle.as.scheduler.Cause.PREPROCESS_ERROR", "PreProcess - Fehler" },
        { "oracle.as.scheduler.Cause.PREPROCESS_BIZ_ERROR", "PreProcess - Geschäftsfehler" },
        { "oracle.as.scheduler.Cause.PROCESS_WARNING", "Prozess - Warnung" },
        { "oracle.as.scheduler.Cause.PROCESS_ERROR", "Prozess - Fehler" },
        { "oracle.as.scheduler.Cause.PROCESS_CANCEL", "Prozess - Abbruch" },
        { "oracle.as.scheduler.Cause.PROCESS_SUCCESS", "Prozess - Erfolgreich" },
        { "oracle.as.scheduler.Cause.PROCESS_SYSTEM_ERROR", "Prozess - Systemfehler" },
        { "oracle.as.scheduler.Cause.PROCESS_BIZ_ERROR", "Prozess - Geschäftsfehler" },
        { "oracle.as.scheduler.Cause.PROCESS_TIMED_OUT", "Prozess - Timeout" },
        { "oracle.as.scheduler.Cause.PROCESS_UNKNOWN_STATUS", "Prozess - Unbekannter Status" },
        { "oracle.as.scheduler.Cause.PROCESS_RECOVER", "Prozess - Recovery" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR", "Prozess - Manuelles Recovery - Fehler" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR_FINALIZE", "Prozess - Manuelles Recovery - Abschluss" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_SYSTEM_ERROR", "PostProcess - Systemfehler" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_CANCEL", "PostProcess - Abbruch" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_WARNING", "PostProcess - Warnung" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_ERROR", "PostProcess - Fehler" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_BIZ_ERROR", "PostProcess - Geschäftsfehler" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_WARNING", "Prozessaktualisierung - Warnung" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_ERROR", "Prozessaktualisierung - Fehler" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_CANCEL", "Prozessaktualisierung - Abbruch" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_BIZ_ERROR", "Prozessaktualisierung - Geschäftsfehler" },
        { "oracle.as.scheduler.Cause.MANUAL_RECOVER_ERROR", "Manuelles Recovery - Fehler" },

        { "oracle.as.scheduler.Cause.UNKNOWN.description", "Unbekannte oder ungültige Ursache" },
        { "oracle.as.scheduler.Cause.NON_TERMINAL.description", "Anforderung in nicht abgeschlossenem Status" },
        { "oracle.as.scheduler.Cause.REQUEST_EXPIRED.description", "Anforderung ist abgelaufen" },
        { "oracle.as.scheduler.Cause.REQUEST_LOGIN_ERROR.description", "Anmeldung des Anforderungsübermittlers nicht erfolgreich" },
        { "oracle.as.scheduler.Cause.REQUEST_AUTHORIZATION_FAILED.description", "Berechtigung zum Ausführen der Anforderung verweigert" },
        { "oracle.as.scheduler.Cause.SYSTEM_ERROR.description", "Systemfehler aufgetreten" },
        { "oracle.as.scheduler.Cause.VALIDATION_ERROR.description", "Validierungsfehler aufgetreten" },
        { "oracle.as.scheduler.Cause.METADATA_NOT_FOUND.description", "Metadaten nicht gefunden" },
        { "oracle.as.scheduler.Cause.OPERATOR_CANCEL.description", "Anforderung von Benutzer abgebrochen" },
        { "oracle.as.scheduler.Cause.RECOVER_CANCEL.description", "Anforderung durch manuelles Recovery abgebrochen" },
        { "oracle.as.scheduler.Cause.RECOVER_GROUP_CANCEL.description", "Anforderung durch Entfernen der Prozessgruppe abgebrochen" },
        { "oracle.as.scheduler.Cause.PARENT_NOT_PAUSED.description", "Übergeordnete Anforderung wurde nicht unterbrochen" },
        { "oracle.as.scheduler.Cause.PREPROCESS_SYSTEM_ERROR.description", "Systemfehler bei der Vorverarbeitung der Anforderung" },
        { "oracle.as.scheduler.Cause.PREPROCESS_CANCEL.description", "Vorverarbeitung wurde abgebrochen" },
        { "oracle.as.scheduler.Cause.PREPROCESS_INITIATE_CANCEL.description", "Vorverarbeitung hat zum Abbruch geführt" },
        { "oracle.as.scheduler.Cause.PREPROCESS_ERROR.description", "Ungültiges Ergebnis der Vorverarbeitung" },
        { "oracle.as.scheduler.Cause.PREPROCESS_BIZ_ERROR.description", "Geschäftsfehler bei der Vorverarbeitung" },
        { "oracle.as.scheduler.Cause.PROCESS_WARNING.description", "Ausführung der Anforderung hat zu einer Warnung geführt" },
        { "oracle.as.scheduler.Cause.PROCESS_ERROR.description", "Ausführung der Anforderung hat zu einem Fehler geführt" },
        { "oracle.as.scheduler.Cause.PROCESS_CANCEL.description", "Ausführung der Anforderung wurde abgebrochen" },
        { "oracle.as.scheduler.Cause.PROCESS_SUCCESS.description", "Ausführung der Anforderung war erfolgreich" },
        { "oracle.as.scheduler.Cause.PROCESS_SYSTEM_ERROR.description", "Systemfehler bei der Verarbeitung der Anforderung" },
        { "oracle.as.scheduler.Cause.PROCESS_BIZ_ERROR.description", "Geschäftsfehler bei der Verarbeitung der Anforderung" },
        { "oracle.as.scheduler.Cause.PROCESS_TIMED_OUT.description", "Timeout bei Anforderung" },
        { "oracle.as.scheduler.Cause.PROCESS_UNKNOWN_STATUS.description", "Anforderungsstatus ist unbekannt" },
        { "oracle.as.scheduler.Cause.PROCESS_RECOVER.description", "Recovery der Anforderung war nicht möglich" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR.description", "Fehler bei der Verarbeitung, der manuell behoben werden muss" },
        { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR_FINALIZE.description", "Fehler bei der Verarbeitung, der manuell behoben werden muss" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_SYSTEM_ERROR.description", "Systemfehler bei der Nachverarbeitung" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_CANCEL.description", "Nachverarbeitung wurde abgebrochen" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_WARNING.description", "Nachverarbeitung hat zu einer Warnung geführt" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_ERROR.description", "Ungültiges Ergebnis der Nachverarbeitung" },
        { "oracle.as.scheduler.Cause.POSTPROCESS_BIZ_ERROR.description", "Geschäftsfehler bei der Nachverarbeitung" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_WARNING.description", "Aktualisierung der Anforderung hat zu einer Warnung geführt" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_ERROR.description", "Aktualisierung der Anforderung hat zu einem Fehler geführt" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_CANCEL.description", "Anforderung durch Aktualisierungsereignis abgebrochen" },
        { "oracle.as.scheduler.Cause.PROCESS_UPDATE_BIZ_ERROR.description", "Geschäftsfehler bei der Verarbeitung des Aktualisierungsereignisses" },
        { "oracle.as.scheduler.Cause.MANUAL_RECOVER_ERROR.description", "Manuelles Recovery - Fehler" },

        // WorkAssignment.SpecializationProperty
        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.application",
                "Anwendung" },

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.product",
                "Produkt" },

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.user",
                "Weitergeleitet von" },

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.requestCategory",
                "Anforderungskategorie" },

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.definition",
                "Jobdefinition" },

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.enterpriseId",
                "Unternehmens-ID" },

        { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.logicalClusterName",
                "Logischer Clustername" },

        // QueryComparator.QueryComparatorEnum
        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.EQUALS",
                "ist gleich" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_EQUALS",
                "ist nicht gleich" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.CONTAINS",
                "enthält" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_CONTAINS",
                "enthält nicht" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.STARTS_WITH",
                "beginnt mit" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.ENDS_WITH",
                "endet mit" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.LESS_THAN",
                "kleiner als" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.GREATER_THAN",
                "größer als" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.LESS_THAN_EQUALS",
                "kleiner als oder gleich" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.GREATER_THAN_EQUALS",
                "größer als oder gleich" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.EQUALS_IGNORE_CASE",
                "ist gleich, Schreibweise ignorieren" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_EQUALS_IGNORE_CASE",
                "ist nicht gleich, Groß-/Kleinschreibung ignorieren" },

        { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.CONTAINS_IGNORE_CASE",
                "enthält, Groß-/Kleinschreibung ignorieren" },

        // Binding.BindingScope
        { "oracle.as.scheduler.management.Binding$BindingScope.Unknown",
            "Unbekannt" },

        { "oracle.as.scheduler.management.Binding$BindingScope.Server",
            "Server" },

        { "oracle.as.scheduler.management.Binding$BindingScope.Group",
            "Gruppe" },

        { "oracle.as.scheduler.management.Binding$BindingScope.Global",
            "Global" },

        // ChangeHelper.MetaChangeType
        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Unknown",
            "Unbekannt" },

        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Create",
            "Erstellen" },

        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Update",
            "Aktualisieren" },

        { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Delete",
            "Löschen" },

         // ClusterConfigProperty
        { "oracle.as.scheduler.core.ClusterConfigProperty.JndiProviderUrl",
            "JNDI-Provider-URL" },

        { "oracle.as.scheduler.core.ClusterConfigProperty.WsEndpointBaseUrl",
            "Webservice-Endpunkt-Basis-URL" },

        { "oracle.as.scheduler.core.ClusterConfigProperty.WsWsdlBaseUrl",
            "Webservice-WSDL-Basis-URL" },

        // ContentType
        { "oracle.as.scheduler.request.ContentType.Unknown",
            "Unbekannt" },

        { "oracle.as.scheduler.request.ContentType.Text",
            "Text" },

        { "oracle.as.scheduler.request.ContentType.Binary",
            "Binär" },

        // oracle.as.scheduler.request.ContentCategory
        { "oracle.as.scheduler.request.ContentCategory.Unknown",
            "Unbekannt" },

        { "oracle.as.scheduler.request.ContentCategory.Log",
            "Log" },

        { "oracle.as.scheduler.request.ContentCategory.Output",
            "Ausgabe" },

        // RuntimeService ContentDetail
        { "mbean.RuntimeServiceMXBean.getLogContentDetail.description",
            "Ruft das ContentDetail des Logs für die angegebene Anforderung ab." },

        { "mbean.RuntimeServiceMXBean.openLogContent.description",
            "Öffnet das ContentHandle für das Log für die angegebene Anforderung." },

        { "mbean.RuntimeServiceMXBean.openLogContentForImport.description",
            "Öffnet oder erstellt den Loginhalt für die jeweilige Anforderung." },

        { "mbean.RuntimeServiceMXBean.importLogData.description",
            "Importiert Logdaten in den Loginhalt der Anforderung." },

        { "mbean.RuntimeServiceMXBean.getLogLines.description",
            "Ruft die Zeilen des Logs für die angegebene Anforderung ab." },

        { "mbean.RuntimeServiceMXBean.getTextContent.description",
            "Ruft die Zeichen des Logs für die angegebene Anforderung ab." },

        { "mbean.RuntimeServiceMXBean.closeContent.description",
            "Schließt das ContentHandle, das für eine Anforderung geöffnet wurde." },

        { "mbean.RuntimeServiceMXBean.getOutputContentDetail.description",
            "Ruft das ContentDetail der Ausgabe für die angegebene Anforderung oder den Anforderungs- und Dateinamen ab." },
            
        { "mbean.RuntimeServiceMXBean.isStandaloneEnv.description",
            "Gibt zurück, ob die Umgebung eine Standalone- oder Fusion-Umgebung ist." },

        { "mbean.RuntimeServiceMXBean.openOutputContent.description",
            "Öffnet das ContentHandle für die Ausgabe für die angegebene Anforderung." },

        { "mbean.RuntimeServiceMXBean.openOutputContentForImport.description",
            "Öffnet oder erstellt den Ausgabeinhalt für die jeweilige Anforderung." },

        { "mbean.RuntimeServiceMXBean.importOutputData.description",
            "Importiert Ausgabedaten in den Ausgabeinhalt der Anforderung." },

        { "mbean.RuntimeServiceMXBean.getBinaryContent.description",
            "Ruft die Byte des Ausgabecontents für die angegebene Anforderung ab." },
        
        // Misc
        { "mbean.RuntimeServiceMXBean.checkRequestPrivilege.description",
                "Prüft, ob der Benutzer für die Aktion für eine Gruppe von requestIds berechtigt ist" },
        
        { "mbean.RuntimeServiceMXBean.queryRequestCountsForEMAlert.description",
                "Ruft die Anzahl der Anforderungen ab, die die Abfragekriterien erfüllen." },

        { "mbean.RuntimeServiceMXBean.queryLongRunningRequestsByJobDefn.description",
                "Ruft abgelaufene Zeit von Anforderungen mit langer Ausführungszeit ab, die nach Jobdefinitionen gruppiert sind." },
            
        { "mbean.RuntimeServiceMXBean.tenantBoard.description",
                "Richtet Kundenarbeitsanweisung ein." },
            
        { "mbean.RuntimeServiceMXBean.tenantLeave.description",
                "Bereinigt Kundenarbeitsanweisung." },
            
        // Runtime Configuration

        { "mbean.RuntimeConfigMXBean.description",
            "Managementinterface für RuntimeConfig" },

        { "mbean.RuntimeConfigMXBean.addOrReplaceConfigProperty.description",
            "Der Laufzeitkonfiguration eine ESS- oder APP-Eigenschaft hinzufügen oder diese ändern." },

        { "mbean.RuntimeConfigMXBean.deleteConfigProperty.description",
            "Eine ESS- oder APP-Eigenschaft aus der Laufzeitkonfiguration löschen." },

        { "mbean.RuntimeConfigMXBean.getConfigProperty.description",
            "Eine ESS- oder APP-Eigenschaft aus der Laufzeitkonfiguration abrufen." },

        { "mbean.RuntimeConfigMXBean.isPropertyExists.description",
            "Prüfen, ob eine ESS- oder APP-Eigenschaft in der Laufzeitkonfiguration vorhanden ist." },

        { "mbean.RuntimeConfigMXBean.getConfigProperties.description",
            "Alle Eigenschaften des Typs ESS oder APP aus der Laufzeitkonfiguration abrufen." },

        { "mbean.RuntimeConfigMXBean.addOrReplaceConfigProperties.description",
            "Der Laufzeitkonfiguration eine Eigenschaftengruppe hinzufügen oder diese ändern." },

        { "mbean.RuntimeConfigMXBean.deleteConfigProperties.description",
            "Eine Eigenschaftengruppe aus der Laufzeitkonfiguration löschen." },

        { "mbean.RuntimeConfigMXBean.getAllConfigProperties.description",
            "Alle Eigenschaften des Typs ESS und APP aus der Laufzeitkonfiguration abrufen." },

        { "mbean.RuntimeConfigMXBean.setLogicalClusterProperties.description",
            "Legen Sie Eigenschaften fest, die mit einem logischen Cluster für die Laufzeitkonfiguration verknüpft sind." },

        { "mbean.RuntimeConfigMXBean.deleteLogicalClusterProperties.description",
            "Löschen Sie alle logischen Clustereigenschaften aus der Laufzeitkonfiguration." },

        { "mbean.RuntimeConfigMXBean.getLogicalClusterProperties.description",
            "Ändern Sie eine Gruppe aus logischen Clustereigenschaften in der Laufzeitkonfiguration, bzw. fügen Sie diese hinzu." },

        { "mbean.RuntimeConfigMXBean.getAllLogicalClusterNames.description",
            "Rufen Sie alle logischen Clusternamen ab, die für die betreffende Anwendung konfiguriert wurden." },

        // EssConfigFacade.PropertyType
        { "oracle.as.scheduler.runtime.EssConfigFacade$PropertyType.ESS",
            "ESS Core-Eigenschaft" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$PropertyType.APP",
            "Anwendungseigenschaft" },

        // EssConfigFacade.EssPropertyEnum
        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.RequestFileDirectory",
            "Anforderungsdateiverzeichnis" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.RequestFileDirectoryShared",
            "Wobei Anforderungsdateiverzeichnis freigegeben ist" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.PerlCommand",
            "Pfad zu dem Perl-Befehl" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.EssCallbackClientSecurityPolicyURI",
            "URI der Clientsicherheits-Policy für Ess-Callback" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.HostingAppPolicyStripe",
            "ESS-Hosting-Anwendungs-Policy Stripe" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.ClusterMode",
            "Clustermodus" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.FADataSecurityPolicyOverrides",
            "Konfigurationen der Datensicherheits-Policy für FA" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.CallbackServerURL",
            "Server-URL für ESS-Callback" },

        { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.ServerURL",
            "ESS-Server-URL" },

        // RuntimeConnection MBean
        { "mbean.RuntimeConnectionMXBean.description", "Managementschnittstelle für Konfiguration von connections.xml" },

        { "mbean.RuntimeConnectionMXBean.getNotificationServiceURL.description",
            "Wert von NotificationServiceURL aus Verbindungskonfiguration abrufen" },

        { "mbean.RuntimeConnectionMXBean.getRequestFileDirectory.description",
            "Wert von RequestFileDirectory aus Verbindungskonfiguration abrufen" },

        { "mbean.RuntimeConnectionMXBean.getSAMLTokenPolicyURI.description",
            "Wert von SAMLTokenPolicyURI aus Verbindungskonfiguration abrufen" },

        { "mbean.RuntimeConnectionMXBean.getFilePersistenceMode.description",
            "Wert von FilePersistenceMode aus Verbindungskonfiguration abrufen" },

        { "mbean.RuntimeConnectionMXBean.getEssCallbackClientSecurityPolicyURI.description",
            "Wert von EssCallbackClientSecurityPolicyURI aus Verbindungskonfiguration abrufen" },

        { "mbean.RuntimeConnectionMXBean.readAdfDomainConfigProperties.description",
            "Alle Eigenschaften aus adf-domain-config-Konfiguration abrufen" },

        { "mbean.RuntimeConnectionMXBean.writeAdfDomainConfigProperties.description",
            "Eigenschaften in adf-domain-config-Konfiguration schreiben" },
        
        // EssCcwPublishingMXBean
        {"mbean.EssCcwPublishingMXBean.description",
            "Managementschnittstelle für CCW-Erstveröffentlichung" },

        // EssWiringMXBean.
        { "mbean.EssWiringMXBean.getProperty",
            "Wert der Eigenschaft aus der ESS-Wire-Konfiguration abrufen" },
        { "mbean.EssWiringMXBean.setProperty",
            "Wert der Eigenschaft auf ESS-Wire-Konfiguration festlegen" },

        // Base Diagnostic Dump
        { "BaseDiagnosticDump.applications",
            "Gibt alle registrierten ESS-Anwendungen für alle Server in den einzelnen Prozessgruppen dieser " +
            "Isolationsgruppe aus." },
        { "BaseDiagnosticDump.bindings",
            "Gibt aktuelle und inaktiven Prozessor-Bindings im Laufzeitspeicher für diese Instanz aus." },
        { "BaseDiagnosticDump.processor",
            "Gibt aktuelle Prozessorinformationen für diese Instanz aus." },
        { "BaseDiagnosticDump.requests",
            "Gibt Anforderungsdetails für alle nicht abgeschlossenen Anforderungen in dieser Prozessgruppe aus." },
        { "BaseDiagnosticDump.servers",
            "Gibt Serverinformationen, wie beispielsweise den letzten Eincheckvorgang, für alle aktiven Server in " +
            "der Isolationsgruppe aus." },
        { "BaseDiagnosticDump.workalloc",
            "Gibt aktuelle Informationen zur Arbeitszuweisung für diese Instanz aus." },
        { "BaseDiagnosticDump.workunits",
            "Gibt alle Arbeitseinheiten für diese Prozessgruppe aus." },
        { "BaseDiagnosticDump.Error.DumpFailed",
            "Der Diagnosedump kann nicht erstellt werden." },
            
        // ExternalJobStatus
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Unknown", "Unbekannt" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.NotFound", "Nicht gefunden" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.NotInitiated", "Nicht initiiert" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Waiting", "Wartet" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Running", "Wird ausgeführt" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Completed", "Abgeschlossen" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Disabled", "Deaktiviert" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Other", "Weitere" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalJobType.Unknown", "Unbekannt" },
        { "oracle.as.scheduler.ExternalJobStatus.ExternalJobType.OracleDatabaseScheduler", "Oracle Database Scheduler" }
    };

    /**
     * Get ResourceBundle string from property name; and format if parameters
     * provided
     */
    public static String getString(final ResourceBundle resBdl, final String resId, final Object... params)
    {
        // A null params array arises only when a caller passes an explicit null, for example
        // (Object[]) null. Calling with no trailing arguments gives an empty array, which takes
        // the formatting path below. On this path, the text is returned unformatted, so a pattern
        // such as "alle {0} Tage" comes back with its braces intact.
        if (params == null){
            // Unlike the path below, nothing is caught here. A key absent from the bundle, and
            // from any parent it falls through to, raises MissingResourceException to the caller,
            // and a null resBdl fails with NullPointerException.
            return resBdl.getString(resId);
        }
        // Stays null unless formatting completes. The check further down uses this to tell success
        // from any failure inside the try block, since MessageFormat.format itself does not return
        // null.
        String msg = null;
        // Both the lookup and the formatting are inside the try block. A missing key, a malformed
        // pattern that MessageFormat rejects with IllegalArgumentException, or a non-String value
        // all end in the key fallback instead of an exception.
        try {
            // Placeholders index into params by number, not by order of appearance. For example,
            // with Diagnosis.SQLDatabaseJobStatus and params ("RUNNING", "J1"), the result is
            // "Status des Datenbankjobs für Job J1 lautet RUNNING." Extra params are ignored. A
            // missing index is left as literal text, so Diagnosis.THROTTLED given only two params
            // still shows {2} and {3}. Numbers and dates are formatted with the JVM's default
            // format locale, not the bundle's. So 1500 passed to ASCTL_RP_MAX_THREADS becomes
            // "1.500" under a German default and "1,500" under an English one.
            msg = MessageFormat.format(resBdl.getString(resId), params );
        }
        catch ( Exception ex ) {
            // falls back to the resource id below
        }       
        // A non-null msg means the lookup and substitution both succeeded, and the formatted text
        // is returned.
        if ( msg != null ){
            return msg;
        }
        else {
           // The resource key is returned as the visible text, so a failed lookup or format shows
           // a string such as "Diagnosis.BLOCKED" instead of throwing. Callers cannot tell this
           // fallback apart from a real message except by comparing the result with resId.
           return resId; 
        }
    }
}
