/*
 * Supplies the Brazilian Portuguese text for the scheduler's management descriptions, state and
 * enum display names, diagnosis messages and configuration labels, along with a static helper that
 * fills placeholders in any bundle's entries. The class name carries the pt_BR suffix, so
 * ResourceBundle.getBundle picks it for that locale under the base name Messages in this package.
 * Lookups come from the key/value table returned by getContents. The helper formats a looked-up
 * pattern with MessageFormat. It returns the key itself when lookup or formatting throws, except
 * on the null-params path, which lets exceptions through.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * A ListResourceBundle subclass, so the inherited getString, getObject and getKeys read the pairs
 * this class returns from getContents, and keys missing here go to whatever parent bundle
 * getBundle links in. The static getString helper below takes any ResourceBundle and does not
 * consult this class's table unless that bundle is passed in.
 */
public class Messages_pt_BR extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it builds its lookup map. Each element must be a
     * two-element pair whose first item is a non-null String key and whose second is a non-null
     * value; a null in either place makes that load fail with a NullPointerException.
     */
    public Object[][] getContents() {
        // Hands back the static array itself, so every instance of this bundle reads the same
        // table rather than a per-call copy.
        return m_content;
    }

    /**
     * Each inner array is a {key, translated text} pair. The keys fall into families. Those
     * starting with mbean. describe management operations and parameters, and those starting with
     * ASCTL_ and oracle.ess.SchedulerConfig describe control-tool and configuration items. Fully
     * qualified type-style keys give display names for constants; nested types are written with $,
     * as in JobType$ExecutionType.SQL_TYPE. Diagnosis.* keys hold diagnostic sentences, where a
     * .RUNNING variant words the same condition for a request already in progress and a .default
     * variant omits the named work assignment. Values with {n} are MessageFormat patterns, and n
     * is the argument position. In Diagnosis.THROTTLED, for example, {0} is the job type, {1} the
     * limit, {2} the work assignment and {3} the workshift. A single quote added to such a value
     * must be doubled, because MessageFormat treats it as a quoting character.
     */
    private static final Object[][] m_content = { { "mbean.processor.description", "Interface de gerenciamento do Processador de Solicitações" }, { "mbean.processor.description.getstate", "O estado atual deste objeto gerenciável de estado. O valor pode ser um destes: Starting(0), Running(1), Stopping(2), Stopped(3) e Failed(4)." }, { "mbean.processor.description.threadcount", "O limite de thread máximo para o processador de solicitações" }, { "mbean.processor.description.starvationthreshold", "Número de minutos até que uma solicitação seja considerada vencida" }, { "mbean.processor.description.getactivethreadcount", "O número de threads utilizados para o processamento de solicitações" }, { "mbean.processor.description.getelapsedtime", "Definir o tempo decorrido desde que o processador de solicitações foi iniciado pela última vez" }, { "mbean.processor.description.getenabledapplications", "Lista de todas as aplicações ativadas ESS para esta instância ESS. Este método retorna apenas o nome lógico das aplicações" }, {
      "mbean.processor.description.getenabledapplicationswithstripesmap",
      "Lista de todas as aplicações ESS ativadas para esta instância ESS. Este método retorna o nome lógico e a faixa das aplicações" }, {
      "mbean.processor.description.getenabledapplicationsmap",
      "Lista de todas as aplicações ativadas ESS nesta instância ESS. Este método retorna um mapa com o nome lógico das aplicações como a chave e o nome J2EE físico das aplicações como o valor." }, {
      "mbean.processor.description.getdeployedapplications",
      "Lista de todas as aplicações ESS implantadas neste grupo de processos ESS. Este método retorna um mapa com o nome lógico das aplicações como a chave e o nome da implantação J2EE das aplicações como o valor." }, { "mbean.processor.description.getbindings", "Listagem de binds de designação de trabalho dos processadores" }, { "mbean.processor.description.getactivebindings", "Listagem de binds de designação de trabalho ativas dos processadores" }, { "mbean.processor.description.start", "Iniciar o processador de solicitações" }, {
      "mbean.processor.description.stop",
      "Interromper o processador de solicitações" }, {
      "mbean.processor.description.reloadworkassignments",
      "Faz com que os metadados de atribuição de trabalho sejam recarregados" }, {
      "mbean.processor.description.getdefaultworkassignmentid",
      "Obtenha o id dos metadados da atribuição de trabalho padrão." }, {
      "mbean.processor.description.bind",
      "Associa uma designação de trabalho a um processador de solicitações" }, {
      "mbean.processor.description.unbind",
      "Desassocia uma designação de trabalho de um processador de solicitações" }, { "mbean.processor.state.starting", "Iniciando o processador" }, {
      "mbean.processor.state.running",
      "O processador está em execução" }, { "mbean.processor.state.failed", "Falha no processador" }, {
      "mbean.processor.state.stopping",
      "Interrompendo o processador" }, { "mbean.processor.state.stopped", "Processador interrompido com sucesso" }, { "mbean.processor.description.getprotocolversion", "Obter a versão deste protocolo usado pelo servidor mbean remoto" }, { "mbean.dispatcher.description", "Interface de gerenciamento do Dispatcher da Solicitação" }, { "mbean.dispatcher.description.getstate", "O estado atual deste objeto gerenciável de estado. O valor pode ser um destes: Starting(0), Running(1), Stopping(2), Stopped(3) e Failed(4)." }, { "mbean.dispatcher.description.minpoll", "O intervalo de polling mínimo atual do dispatcher" }, { "mbean.dispatcher.description.maxpoll", "O intervalo de polling máximo atual do dispatcher" }, { "mbean.dispatcher.description.getelapsedtime", "O tempo decorrido desde que o dispatcher foi iniciado" }, { "mbean.dispatcher.description.start", "Iniciar o dispatcher da solicitação" }, {
      "mbean.dispatcher.description.stop",
      "Interromper o dispatcher da solicitação" }, {
      "mbean.dispatcher.state.starting",
      "Iniciando o dispatcher" }, {
      "mbean.dispatcher.state.running",
      "O dispatcher está em execução" }, {
      "mbean.dispatcher.state.failed",
      "Falha no dispatcher" }, {
      "mbean.dispatcher.state.stopping",
      "Interrompendo o dispatcher" }, {
      "mbean.dispatcher.state.stopped",
      "Dispatcher interrompido com sucesso" }, {
      "mbean.dispatcher.description.getprotocolversion",
      "Obter a versão deste protocolo usado pelo servidor mbean remoto" }, {
      "mbean.RuntimeServiceMXBean.description",
      "Interface de gerenciamento do RuntimeService" }, { "mbean.RuntimeServiceMXBean.submitRequest.description", "Submete uma solicitação ao Scheduler." }, { "mbean.RuntimeServiceMXBean.submitRequest2.description", "Submete uma solicitação ao Scheduler." }, { "mbean.RuntimeServiceMXBean.submitRequest3.description", "Submete uma solicitação adhoc ao Scheduler." }, { "mbean.RuntimeServiceMXBean.submitRequest4.description", "Submete uma solicitação ao Scheduler." }, { "mbean.RuntimeServiceMXBean.updateRequestProperty.description", "Atualiza uma propriedade da solicitação." }, { "mbean.RuntimeServiceMXBean.setRequestParameter.description", "Define um parâmetro da solicitação." }, {
      "mbean.RuntimeServiceMXBean.getRequestState.description",
      "Obtém o estado da solicitação." }, { "mbean.RuntimeServiceMXBean.getRequests.description", "Obtém um array de ids de solicitação associados a um id de solicitação em particular." }, { "mbean.RuntimeServiceMXBean.getRequestDetail.description", "Obtém os detalhes da solicitação." }, { "mbean.RuntimeServiceMXBean.executeQueryRequests.description", "Executa uma solicitação de consulta filtrada por critérios específicos para extração de blocos subsequente." }, { "mbean.RuntimeServiceMXBean.getQueryRequestsCount.description", "Obtém o número de solicitações que corresponderam aos critérios de consulta." }, { "mbean.RuntimeServiceMXBean.fetchQueryResults.description", "Extrai informações para solicitações que corresponderam uma consulta no modo de extração de blocos." }, {
      "mbean.RuntimeServiceMXBean.close.description",
      "Fecha um handle aberto para solicitações de extração no modo de extração de blocos." }, {
      "mbean.RuntimeServiceMXBean.holdRequest.description",
      "Retém a solicitação com o id de solicitação especificado." }, {
      "mbean.RuntimeServiceMXBean.releaseRequest.description",
      "Libera a solicitação com o id de solicitação especificado." }, {
      "mbean.RuntimeServiceMXBean.cancelRequest.description",
      "Cancela a solicitação com o id de solicitação especificado." }, { "mbean.RuntimeServiceMXBean.deleteRequest.description", "Exclui a solicitação com o id de solicitação especificado. Marca a solicitação para exclusão somente." }, { "mbean.RuntimeServiceMXBean.queryLongRunningRequests.description", "Obtém um array de objetos RequestDetail para solicitações de execução longa." }, {
      "mbean.RuntimeServiceMXBean.queryUserRequests.description",
      "Obtém um array de objetos RequestSummary para solicitações, por nome de usuário." }, { "mbean.RuntimeServiceMXBean.queryUserCompletedRequests.description", "Obtém um array de objetos RequestSummary para solicitações concluídas, por nome de usuário" }, { "mbean.RuntimeServiceMXBean.queryRunningRequestsByProcessor.description", "Obtém um array de objetos RequestSummary para solicitações, por nome do processador" }, {
      "mbean.RuntimeServiceMXBean.queryApplicationRequests.description",
      "Obtém um array de objetos RequestSummary para solicitações, por aplicação." }, { "mbean.RuntimeServiceMXBean.queryJobCompletedRequests.description", "Obtém um array de objetos RequestSummary para solicitações, por id de definição do job." }, { "mbean.RuntimeServiceMXBean.queryWorkAssignmentRequests.description", "Obtém um array de objetos RequestSummary para solicitações, por nome da designação de trabalho." }, { "mbean.RuntimeServiceMXBean.querySnapshotMonthlyRequests.description", "Obtém um array de objetos RequestSummary para solicitações para cada dia do mês." }, { "mbean.RuntimeServiceMXBean.querySnapshotWeeklyRequests.description", "Obtém um array de objetos RequestSummary para solicitações para cada dia da semana." }, { "mbean.RuntimeServiceMXBean.querySnapshotDailyRequests.description", "Obtém um array de objetos RequestSummary para solicitações para cada hora do dia." }, {
      "mbean.RuntimeServiceMXBean.queryRequestSummary.description",
      "Obtém um objeto RequestSummary para um id de solicitação especificado." }, {
      "mbean.RuntimeServiceMXBean.getSQLJobDetail.description",
      "Recupera detalhes do job de banco de dados atual para uma solicitação de job SQL." }, {
      "mbean.RuntimeServiceMXBean.getSpawnedJobDetail.description",
      "Recupera detalhes do job atual para uma solicitação de job (derivada) do tipo de processo." }, {
      "mbean.RuntimeServiceMXBean.getBlockedRequests.description",
      "Retorna um array de solicitações sendo bloqueadas pelo id da solicitação fornecido" }, { "mbean.RuntimeServiceMXBean.getBlockingRequests.description", "Retorna um array das solicitações que estão sendo bloqueadas pelo id da solicitação fornecido" }, { "mbean.RuntimeServiceMXBean.changeRequestPriority.description", "Altera a prioridade para uma solicitação submetida que ainda não começou a ser executada" }, {
      "mbean.RuntimeServiceMXBean.replaceSchedule.description",
      "Substitui a programação atual para uma solicitação que já foi submetida" }, {
      "mbean.RuntimeServiceMXBean.replaceScheduleAdhoc.description",
      "Substitui a programação atual para uma solicitação que já foi submetida" }, {
      "mbean.RuntimeServiceMXBean.replaceScheduleStartEnd.description",
      "Substitui a programação atual, o horário de início e o horário de término para uma solicitação que já tenha sido submetida" }, {
      "mbean.RuntimeServiceMXBean.updateRequestStartEnd.description",
      "Substitui o horário de início e o horário de término atuais para uma solicitação que já tenha sido submetida" }, {
      "mbean.RuntimeServiceMXBean.addBinding.description",
      "Adiciona um novo bind do processador" }, {
      "mbean.RuntimeServiceMXBean.addBindings.description",
      "Adiciona uma lista de novos binds do processador" }, {
      "mbean.RuntimeServiceMXBean.removeBinding.description",
      "Remove um bind do processador existente" }, {
      "mbean.RuntimeServiceMXBean.removeBindings.description",
      "Remove uma lista de binds do processador existente" }, {
      "mbean.RuntimeServiceMXBean.changeBindingMode.description",
      "Altera o modo de um bind do processador existente" }, {
      "mbean.RuntimeServiceMXBean.changeBindingModes.description",
      "Altera o modo de uma lista de binds do processador existente" }, {
      "mbean.RuntimeServiceMXBean.getBindings.description", "Obtém os binds do processador" }, {
      "mbean.RuntimeServiceMXBean.forceReadBindings.description",
      "Força todos os servidores do grupo de isolamento a ler os binds do processador" }, {
      "mbean.RuntimeServiceMXBean.getInactiveBindings.description",
      "Obtém binds inativos para a instância" },
    { "mbean.RuntimeServiceMXBean.requestId.description", "Identificador exclusivo da solicitação ESS" }, {
      "mbean.RuntimeServiceMXBean.getExecutingRequests.description",
      "Recupera as solicitações que estão sendo executadas no momento nesse servidor" }, {
      "mbean.RuntimeServiceMXBean.recoverRequest.description",
      "Tenta forçar uma solicitação a ser concluída sob determinadas condições" }, {
      "mbean.RuntimeServiceMXBean.completeAsyncRequest.description",
      "Notifica o sistema sobre o status de uma solicitação remota que foi suspensa" }, {
      "mbean.RuntimeServiceMXBean.getRequestDiagnosis.description",
      "Obtém as informações de diagnóstico de uma solicitação" }, {
      "mbean.RuntimeServiceMXBean.getLastFailedExecution.description",
      "Obtém informações sobre a última tentativa de execução com falha em uma solicitação" }, {
      "mbean.RuntimeServiceMXBean.getFailedExecutionHistory.description",
      "Obtém informações sobre todas as tentativas de execução com falhas em uma solicitação" }, {
      "mbean.RuntimeServiceMXBean.getWorkAssignmentReadyInfo.description",
      "Obtém informações prontas para cada bind de designação de trabalho configurada" }, {
      "mbean.RuntimeServiceMXBean.queryWorkAssignmentReadyRequests.description",
      "Obtém listas de solicitações, em ordem de prioridade, que estejam no estado READY e que possam ser processadas por esta designação de trabalho" }, {
      "mbean.RuntimeServiceMXBean.submitBatchDeleteRequest.description",
      "Submete uma solicitação para um job de exclusão do batch" }, {
      "mbean.RuntimeServiceMXBean.submitBatchDeleteRequestWithSchedule.description",
      "Submete uma solicitação para um job de exclusão do batch que tenha uma programação" }, {
      "mbean.RuntimeServiceMXBean.updateAsyncThrottle.description",
      "Define ou atualiza limites para o número de jobs assíncronos em execução" }, {
      "mbean.RuntimeServiceMXBean.getAsyncThrottle.description",
      "Obtém os limites configurados e as alocações atuais para jobs assíncronos" }, {
      "mbean.RuntimeServiceMXBean.getAsyncAllocations.description",
      "Fornece as alocações locais para jobs assíncronos para uma atribuição de trabalho" }, {
      "mbean.RuntimeServiceMXBean.getAsyncLimits.description",
      "Fornece os limites configurados para os jobs assíncronos para todos os turnos de trabalho em uma atribuição de trabalho" }, {
      "mbean.RuntimeServiceMXBean.cleanExecutionGroup.description",
      "Limpa artefatos de um grupo de execução ESS" }, {
      "mbean.RuntimeServiceMXBean.getApplicationsInfo.description",
      "Obtém informações de registro da aplicação para todas as aplicações em todos os servidores para todos os grupos de processos no grupo de isolamento atual" }, { "mbean.RuntimeServiceMXBean.getServersInfo.description", "Obtém informações sobre todos os servidores ativos no grupo de isolamento atual" }, {
      "mbean.RuntimeServiceMXBean.getSchemaVersion.description",
      "Obtém a versão do esquema ESS" }, {
      "mbean.RuntimeServiceMXBean.getWorkUnitsDiagnostic.description",
      "Obtém informações sobre unidades de trabalho para diagnóstico" }, {
      "mbean.RuntimeServiceMXBean.getprotocolversion.description",
      "Obter a versão deste protocolo usado pelo servidor mbean remoto" }, { "mbean.RuntimeServiceMXBean.checkDetailedPermissions.description", "Verifica e retorna um mapa detalhado de permissões para cada ação por Id de solicitação" }, { "mbean.RuntimeServiceMXBean.getStateTimingByJobDefinition.description", "Recuperar informações do tempo de estado para as definições de job" }, { "mbean.RuntimeServiceMXBean.queryCompletedRequestsDetail.description", "Obtém dados tabulares com um mapa de solicitações e detalhes relacionados" }, { "mbean.RuntimeServiceMXBean.queryLongRunningRequestsDetail.description", "Obtém dados tabulares com um mapa de solicitações e detalhes relacionados" }, { "mbean.RuntimeServiceMXBean.queryReadyRequestsDetail.description", "Obtém dados compostos com um mapa de solicitações e detalhes relacionados" }, { "mbean.MetadataServiceMXBean.description", "Interface de gerenciamento para MetadataService" }, { "mbean.MetadataServiceMXBean.customize.application.description", "Nome da aplicação cujo objeto de metadados é mantido" }, { "mbean.MetadataServiceMXBean.customize.jobDefn.description", "Instância do objeto JobDefinition a ser personalizado" }, { "mbean.MetadataServiceMXBean.customize.jobSet.description", "Instância do objeto do Conjunto de Jobs a ser personalizado" }, { "mbean.MetadataServiceMXBean.customizeProperty.description", "Personaliza uma propriedade em uma parte específica dos metadados" }, { "mbean.MetadataServiceMXBean.customizeProperty.property.description", "A propriedade a ser personalizada" }, { "mbean.MetadataServiceMXBean.customizeProperty.newValue.description", "O novo valor da propriedade personalizada" }, { "mbean.MetadataServiceMXBean.addJobType.description", "Mantém uma definição JobType no repositório de metadados do scheduler" }, { "mbean.MetadataServiceMXBean.addJobType.jobType.description", "Instância da definição de JobType a ser mantida" }, { "mbean.MetadataServiceMXBean.add.application.description", "Nome da aplicação cujo objeto de metadados é mantido" }, { "mbean.MetadataServiceMXBean.add.packageName.description", "Nome do pacote dentro de uma aplicação na qual o objeto de metadados é mantido" }, { "mbean.MetadataServiceMXBean.getJobType.description", "Recupera uma definição JobType do repositório de metadados do scheduler" }, { "mbean.MetadataServiceMXBean.get.objectId.description", "Identificador exclusivo do objeto de metadados a ser recuperado" }, {
      "mbean.MetadataServiceMXBean.queryJobTypes.description",
      "Consulta definições JobType do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.query.filter.description",
      "Critérios de filtro com base nos quais os objetos de metadados são consultados" }, {
      "mbean.MetadataServiceMXBean.query.orderBy.description",
      "Nome do campo pelo qual os resultados são classificados (ordenados)" }, {
      "mbean.MetadataServiceMXBean.query.ascending.description",
      "Indica se a ordenação pelo campo determinado deve ser crescente ou decrescente" }, { "mbean.MetadataServiceMXBean.query.paramsToExclude.description", "Parâmetros contendo objetos de metadados que precisam ser excluídos depois dos resultados filtrados." }, { "mbean.MetadataServiceMXBean.updateJobType.description", "Atualiza uma definição JobType existente no repositório de metadados do scheduler" }, { "mbean.MetadataServiceMXBean.update.objectId.description", "Identificador exclusivo do objeto de metadados a ser atualizado" }, { "mbean.MetadataServiceMXBean.updateJobType.jobType.description", "Instância atualizada da definição JobType a ser mantida no repositório de metadados do scheduler" }, { "mbean.MetadataServiceMXBean.copyJobType.description", "Copia uma definição JobType para outra com o novo nome dado" }, { "mbean.MetadataServiceMXBean.copy.objectId.description", "Identificador exclusivo do objeto de metadados a ser copiado" }, { "mbean.MetadataServiceMXBean.query.application.description", "Nome da aplicação cujo repositório de metadados será consultado." }, { "mbean.MetadataServiceMXBean.delete.application.description", "Nome da aplicação cujo repositório de metadados será excluído." }, { "mbean.MetadataServiceMXBean.get.application.description", "Nome da aplicação cujo repositório de metadados será obtido." }, {
      "mbean.MetadataServiceMXBean.copy.packageName.description",
      "Nome do pacote dentro da aplicação na qual o objeto de metadados copiado será mantido" }, {
      "mbean.MetadataServiceMXBean.copy.newName.description",
      "Nome a ser designado para o objeto de metadados recém-copiado" }, {
      "mbean.MetadataServiceMXBean.deleteJobType.description",
      "Exclui uma definição JobType do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.delete.objectId.description",
      "Identificador exclusivo para o objeto de metadados a ser excluído" }, {
      "mbean.MetadataServiceMXBean.addJobDefinition.description",
      "Mantém uma JobDefinition no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addJobDefinition.jobDefn.description",
      "Instância da JobDefinition a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getJobDefinition.description",
      "Recupera uma JobDefinition do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.queryJobDefinitions.description",
      "Consulta objetos de JobDefinition do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateJobDefinition.description",
      "Atualiza uma JobDefinition existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateJobDefinition.jobDefn.description",
      "Instância atualizada da JobDefinition a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyJobDefinition.description",
      "Copia uma JobDefinition para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteJobDefinition.description",
      "Exclui uma JobDefinition do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addJobSet.description",
      "Mantém uma definição do Conjunto de Jobs no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addJobSet.jobset.description",
      "Instância de definição do Conjunto de Jobs a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getJobSet.description",
      "Recupera uma definição do Conjunto de Jobs do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.queryJobSets.description",
      "Definições do Conjunto de Jobs das Consultas do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.getJobSetSteps.description",
      "Recupera todas as etapas de uma definição do Conjunto de Jobs específica que existe no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateJobSet.description",
      "Atualiza uma definição do Conjunto de Jobs existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateJobSet.jobset.description",
      "Instância atualizada da definição do Conjunto de Jobs a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyJobSet.description",
      "Copia uma definição do Conjunto de Jobs para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteJobSet.description",
      "Exclui uma definição do Conjunto de Jobs do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addIncompatibility.description",
      "Mantém uma definição de Incompatibilidade no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addIncompatibility.incompatibility.description",
      "Instância da definição de Incompatibilidade a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getIncompatibility.description",
      "Recupera uma definição de Incompatibilidade do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.getIncompatibilities.description",
      "Recupera definições de Incompatibilidade de uma entidade fornecida" }, {
      "mbean.MetadataServiceMXBean.queryIncompatibilities.description",
      "Consulta definições de Incompatibilidade do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateIncompatibility.description",
      "Atualiza uma definição de Incompatibilidade existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateIncompatibility.incompatibility.description",
      "Instância atualizada da definição de Incompatibilidade a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyIncompatibility.description",
      "Copia uma definição de Incompatibilidade para outra com o novo nome fornecido" }, {
      "mbean.MetadataServiceMXBean.deleteIncompatibility.description",
      "Exclui uma definição de Incompatibilidade do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addScheduleDefinition.description",
      "Mantém uma definição de Programação no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addScheduleDefinition.schedule.description",
      "Instância da definição de Programação a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getScheduleDefinition.description",
      "Recupera uma definição de Programação do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.querySchedules.description",
      "Consulta definições de Programação do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateScheduleDefinition.description",
      "Atualiza uma definição de Programação existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateScheduleDefinition.schedule.description",
      "Instância atualizada da definição de Programação a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyScheduleDefinition.description",
      "Copia uma definição de Programação para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteScheduleDefinition.description",
      "Exclui uma definição de Programação do repositório de metadados do scheduler" },
    { "mbean.MetadataServiceMXBean.addExclusionDefinition.description", "Mantém uma ExclusionsDefinition no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addExclusionDefinition.exclusion.description",
      "Instância da ExclusionsDefinition a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getExclusionDefinition.description",
      "Recupera uma ExclusionsDefinition do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.queryExclusionsDefinitions.description",
      "Consulta objetos de ExclusionsDefinition do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateExclusionDefinition.description",
      "Atualiza uma ExclusionsDefinition existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateExclusionDefinition.exclusion.description",
      "Instância atualizada da ExclusionsDefinition a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyExclusionDefinition.description",
      "Copia uma ExclusionsDefinition para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteExclusionDefinition.description",
      "Exclui uma ExclusionsDefinition do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addTrigger.description",
      "Mantém uma definição de Gatilho no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addTrigger.trigger.description",
      "Instância da definição de Gatilho a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getTrigger.description",
      "Recupera uma definição de Gatilho do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.queryTriggers.description",
      "Consulta definições de Gatilho do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateTrigger.description",
      "Atualiza uma definição de Gatilho existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateTrigger.trigger.description",
      "Instância atualizada da definição de Gatilho a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyTrigger.description",
      "Copia uma definição de Gatilho para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteTrigger.description",
      "Exclui uma definição de Gatilho do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addWorkshift.description",
      "Mantém uma definição de Turno de Trabalho no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addWorkshift.workshift.description",
      "Instância da definição de Turno de Trabalho a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getWorkshift.description",
      "Recupera uma definição de Turno de Trabalho do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.queryWorkshifts.description",
      "Consulta definições de Turno de Trabalho do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateWorkshift.description",
      "Atualiza uma definição de Turno de Trabalho existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateWorkshift.workshift.description",
      "Instância atualizada da definição de Turno de Trabalho a ser mantida no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.copyWorkshift.description",
      "Copia uma definição de Turno de Trabalho para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteWorkshift.description",
      "Exclui uma definição de Turno de Trabalho do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addWorkAssignment.description",
      "Mantém uma definição WorkAssignment no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addWorkAssignment.workAssignment.description",
      "Instância da definição WorkAssignment a ser mantida" }, {
      "mbean.MetadataServiceMXBean.getWorkAssignment.description",
      "Recupera uma definição WorkAssignment do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.getWorkshifts.description",
      "Recupera a lista de objetos de Turno de Trabalho referenciados por uma determinada definição WorkAssignment" }, {
      "mbean.MetadataServiceMXBean.queryWorkAssignments.description",
      "Consulta definições WorkAssignment do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.updateWorkAssignment.description",
      "Atualiza uma definição WorkAssignment existente no repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.addJobPolicyAssembly.description",
      "Criar metadados de montagem da política de OWSM do job do webservice" }, {
      "mbean.MetadataServiceMXBean.jobPolicyAssembly.param.assembly.description",
      "Metadados de montagem da política de OWSM do job do Webservice" }, {
      "mbean.MetadataServiceMXBean.getJobPolicySubjectResourcePatterns.description",
      "Recuperar um padrão de recursos de assunto da política de OWSM do job do webservice" }, {
      "mbean.MetadataServiceMXBean.queryJobPolicyAssembly.description",
      "Metadados de montagem da política de OWSM do job do Webservice da consulta" }, {
      "mbean.MetadataServiceMXBean.deleteJobPolicyAssembly.description",
      "Excluir metadados de montagem da política de OWSM do job do webservice" }, {
      "mbean.MetadataServiceMXBean.JobPolicyAssembly.param.createIfNotExist.description",
      "Flag que especifica se deverão ser criados metadados de montagem da política de OWSM do job do webservice se eles não existirem" }, {
      "mbean.MetadataServiceMXBean.updateWorkAssignment.workAssignment.description",
      "Instância atualizada da definição WorkAssignment a ser mantida no repositório de metadados do scheduler" },
    { "mbean.MetadataServiceMXBean.setWorkAssignmentStates.description", "Ativa ou desativa definições WorkAssignment em massa" }, {
      "mbean.MetadataServiceMXBean.set.objectIds.description",
      "Array de identificadores para definições WorkAssignment a serem ativadas/desativadas" }, {
      "mbean.MetadataServiceMXBean.set.active.description",
      "Indica se vai haver ativação (verdadeiro) ou desativação (falso)" }, {
      "mbean.MetadataServiceMXBean.copyWorkAssignment.description",
      "Copia uma definição WorkAssignment para outra com o novo nome dado" }, {
      "mbean.MetadataServiceMXBean.deleteWorkAssignment.description",
      "Exclui uma definição WorkAssignment do repositório de metadados do scheduler" }, {
      "mbean.MetadataServiceMXBean.getprotocolversion.description",
      "Obter a versão deste protocolo usado pelo servidor mbean remoto" }, {
      "mbean.MetadataServiceMXBean.customizeProperty.bulk.description",
      "Personaliza as propriedades em massa na lista de entrada dos metadados" }, {
      "mbean.MetadataServiceMXBean.customize.bulk.xmlInputFile.description",
      "Caminho absoluto para o arquivo XML de entrada que contém a lista exportada de propriedades de definição do job para personalização em massa" }, {
      "mbean.MetadataServiceMXBean.exportMetadata.bulk.description",
      "Exporta a lista de propriedades de metadados do job para um arquivo XML para personalização em massa" }, {
      "mbean.MetadataServiceMXBean.exportMetadata.bulk.xmlOutputFile.description",
      "Caminho absoluto para o arquivo XML de saída no qual a lista de propriedades de definição do job para personalização em massa deve ser exportada" }, {
      "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterQueryField.description",
      "Nome do campo de consulta pelo qual o filtro será feito para geração da lista xml de personalização em massa" }, {
      "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterComparator.description",
      "Nome do comparador do filtro para gerar a lista xml de personalização em massa" }, {
      "mbean.MetadataServiceMXBean.exportMetadata.bulk.filterValue.description",
      "Valor para comparar o campo de consulta do filtro com a lista xml de personalização em massa" }, {
      "mbean.MetadataServiceMXBean.exportMetadata.bulk.application.description",
      "Nome da aplicação host do ESS cujo repositório de metadados deve ser usado" }, { "mbean.MetadataServiceMXBean.checkDetailedPermissions.description", "Verifica e retorna um mapa detalhado de permissões por Ação, por String metadataPermission" }, { "mbean.MetadataServiceMXBean.metadataPermissionStrings.description", "Nome do parâmetro que contém o array de strings de permissão de metadados" }, { "mbean.MetadataServiceMXBean.actions.description", "Nome do parâmetro que contém o array de ações de permissão a verificar" }, { "mbean.scr.description.exists", "Verifica a existência de um arquivo com base em um fileID" }, { "mbean.scr.description.queryFiles", "Consulta os arquivos do Repositório de Conteúdo" }, { "mbean.scr.description.putFile", "Coloca um arquivo no Repositório de Conteúdo" }, { "mbean.scr.description.removeFile", "Remove um arquivo de uma solicitação" }, { "mbean.scr.description.getFile", "Obtém um arquivo do Repositório de Conteúdo" }, { "mbean.scr.description.updateFile", "Atualiza um arquivo existente" }, { "mbean.scr.description.createFileID", "Cria um fileID para uso posterior" }, { "mbean.scr.description.getFileID", "Recupera o fileID de um arquivo específico" }, { "mbean.scr.description.isEmpty", "Verifica se um arquivo denotado por fileID é um arquivo vazio" }, { "mbean.scr.description", "Interface de gerenciamento do Repositório de Conteúdo" }, { "mbean.scr.description.getFileInfo", "Recupera os atributos de um arquivo do repositório" }, {
      "ASCTL_CMD_CATEGORY_ESS",
      "Comandos ESS" }, {
      "ASCTL_RD_ENABLED",
      "O Dispatcher da Solicitação está ativado." }, {
      "ASCTL_RD_DISABLED",
      "O Dispatcher da Solicitação está desativado." }, { "ASCTL_RD_MIN_POLL_INTERVAL", "O intervalo de polling mínimo da Fila de Espera para o Dispatcher da Solicitação é de {0}." }, { "ASCTL_RD_MAX_POLL_INTERVAL", "O intervalo de polling máximo da Fila de Espera para o Dispatcher da Solicitação é de {0}." }, {
      "ASCTL_RP_ENABLED",
      "O Processador de Solicitações está ativado." }, { "ASCTL_RP_DISABLED", "O Processador de Solicitações está desativado." }, {
      "ASCTL_RP_MAX_THREADS",
      "O número máximo de threads disponíveis para o processamento de solicitações é de {0}." }, {
      "ASCTL_RP_STARVATION_THRESHOLD",
      "O limite para processamento de jobs de baixa prioridade é de {0}." }, {
      "ASCTL_RD_STATE",
      "O Dispatcher da Solicitação está no estado {0}." }, {
      "ASCTL_RP_STATE",
      "O Processador de Solicitações está no estado {0}." }, {
      "ASCTL_ASSIGNMENT_MODE_HEADING",
      " Modo de | Designação" }, {
      "oracle.ess.SchedulerConfig",
      "mbean de config. JMX para o gerenciamento de parâmetros de configuração para ESS" }, {
      "oracle.ess.SchedulerConfig.dispatcher",
      "Representa os parâmetros de configuração para o Dispatcher da Solicitação" }, {
      "oracle.ess.SchedulerConfig.Dispatcher.state",
      "Representa o estado do Dispatcher da Solicitação" }, {
      "oracle.ess.SchedulerConfig.Dispatcher.Poll.min",
      "Especifica o intervalo de polling mínimo para o Dispatcher da Solicitação (em segundos)" }, {
      "oracle.ess.SchedulerConfig.Dispatcher.Poll.max",
      "Especifica o intervalo de polling máximo da Fila de Espera (em segundos)." }, {
      "oracle.ess.SchedulerConfig.Processor.state",
      "Representa o estado do Processador de Solicitações por instância do OC4J" }, {
      "oracle.ess.SchedulerConfig.Processor.threads",
      "Representa o número máximo de threads disponíveis para o processamento de solicitações" }, {
      "oracle.ess.SchedulerConfig.Processor.starvationThreshold",
      "O limite para processamento de jobs de baixa prioridade" }, {
      "oracle.ess.SchedulerConfig.Processor.firstStart",
      "Primeira inicialização deste servidor" }, {
      "oracle.ess.SchedulerConfig.Processor.workAssignments",
      "Especifica as Designações de Trabalho vinculadas a um Processador de Solicitações" }, {
      "oracle.ess.SchedulerConfig.processor",
      "Representa o parâmetro de configuração do Processador de Solicitações" }, {
      "oracle.ess.SchedulerConfig.essGroupId",
      "Representa um identificador do grupo ESS ao qual esta instância pertence" }, {
      "oracle.ess.SchedulerConfig.instanceId",
      "Representa um identificador da instância atual do OC4J" }, {
      "oracle.ess.SchedulerConfig.spawnedWorkDir",
      "Representa o nome de um caminho para um diretório onde os arquivos do usuário podem estar localizados para jobs derivados" }, {
      "oracle.ess.SchedulerConfig.essSetupMode",
      "Especifica se a instância do ESS está configurada para um ambiente de Produção (padrão), Desenvolvimento ou Teste." }, {
      "mbean.EMIntegrationMXBean.description",
      "MBean de Integração do EM para a Aplicação ESS" }, {
      "mbean.EMIntegrationGroupMXBean.description",
      "MBean de Integração do EM para o Grupo ESS" }, {
      "mbean.GroupConfigMXBean.description",
      "mbean de config. JMX para gerenciamento do Grupo ESS" }, {
      "mbean.GroupConfigMXBean.groupIds",
      "Nomes dos Grupos ESS configurados neste Domínio." }, {
      "mbean.GroupConfigMXBean.groupMembers",
      "Identificador das Aplicações ESS membros neste Grupo ESS." }, {
      "oracle.ess.EssCcwWiring",
      "Mbean de configuração de JMX para gerenciar nova configuração de configuração de conexão do componente cruzado." },
    // State
    { "oracle.as.scheduler.State.WAIT", "Aguardar" }, { "oracle.as.scheduler.State.READY", "Pronto" }, { "oracle.as.scheduler.State.RUNNING", "Em Execução" }, { "oracle.as.scheduler.State.COMPLETED", "Concluído" }, { "oracle.as.scheduler.State.BLOCKED", "Bloqueado" }, { "oracle.as.scheduler.State.HOLD", "Manter" }, { "oracle.as.scheduler.State.CANCELLING", "Cancelando" }, { "oracle.as.scheduler.State.EXPIRED", "Expirado" }, { "oracle.as.scheduler.State.CANCELLED", "Cancelado" }, { "oracle.as.scheduler.State.ERROR", "Erro" }, { "oracle.as.scheduler.State.ERROR_AUTO_RETRY", "Nova Tentativa Automática do Erro" }, { "oracle.as.scheduler.State.ERROR_MANUAL_RECOVERY", "Recuperação Manual do Erro" }, { "oracle.as.scheduler.State.UNKNOWN", "Desconhecido" }, { "oracle.as.scheduler.State.WARNING", "Advertência" }, { "oracle.as.scheduler.State.SUCCEEDED", "Bem-sucedido" }, { "oracle.as.scheduler.State.PAUSED", "Pausado" }, { "oracle.as.scheduler.State.PENDING_VALIDATION", "Validação Pendente" }, { "oracle.as.scheduler.State.VALIDATION_FAILED", "Falha na Validação" }, { "oracle.as.scheduler.State.SCHEDULE_ENDED", "Programação Encerrada" }, { "oracle.as.scheduler.State.FINISHED", "Concluído" }, // oracle.as.scheduler.MetadataObjectId
    { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobType", "Tipo de Job" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobDefinition", "Definição do Job" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.JobSet", "Conjunto de Jobs" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Incompatibility", "Incompatibilidade" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Schedule", "Programação" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Exclusion", "Exclusão" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Trigger", "Gatilho" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.Workshift", "Turno de Trabalho" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.WorkAssignment", "Designação de Trabalho" }, { "oracle.as.scheduler.MetadataObjectId$MetadataObjectType.WsmPolicy", "WsmPolicy" },
    // oracle.as.scheduler.ErrorType
    { "oracle.as.scheduler.ErrorType.SYSTEM", "Sistema" }, { "oracle.as.scheduler.ErrorType.BUSINESS", "Negócios" }, { "oracle.as.scheduler.ErrorType.TIMEOUT", "Timeout" }, { "oracle.as.scheduler.ErrorType.MIXED_NON_BUSINESS", "Não-Negócios Mistos" }, { "oracle.as.scheduler.ErrorType.MIXED_BUSINESS", "Negócios Mistos" }, { "oracle.as.scheduler.ErrorType.UNKNOWN", "Desconhecido ou inválido" },
    // oracle.as.scheduler.Diagnosis.DiagnosticCode
    { "oracle.as.scheduler.Diagnosis$DiagnosticCode.UNKNOWN", "Desconhecido" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.RETRY_DELAY", "Atraso de Repetição" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_ACTIVE_SERVER", "Nenhum Servidor Ativo" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.REQUESTED_PROCESSOR_NOT_ACTIVE", "Processador Solicitado Inativo" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_APPLICATION", "Não há Aplicações" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_BOUND_WORK_ASSIGNMENT", "Nenhuma Designação de Trabalho Associada" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.INACTIVE_WORK_ASSIGNMENT_WAIT", "Espera da Atribuição de Trabalho Inativa" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.FUTURE_START", "Inicialização Futura" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_WAIT", "Espera do Processador" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.NO_LOADED_WORK_ASSIGNMENT", "Nenhuma Atribuição de Trabalho Carregada" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.BLOCKED", "Bloqueado" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_STOPPED", "Processador Interrompido" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PROCESSOR_FAILED", "Falha no Processador" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISPATCHER_STOPPED", "Dispatcher Interrompido" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISPATCHER_FAILED", "Falha no Dispatcher" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PREPROCESS_DELAY", "Atraso de Pré-processamento" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.POSTPROCESS_DELAY", "Atraso de Pós-processamento" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DEFERRED", "Adiado" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PARENT_NOT_PAUSED", "O Pai Não Está Pausado" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.PAUSED", "Pausado" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.THROTTLED", "Acionado" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.TERMINAL", "Terminal" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.DISABLED_WORK_ASSIGNMENT", "Atribuição de Trabalho Desativada" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.TIMED_OUT", "Timeout" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.WAIT_QUEUE_MISSING", "Aguardar Elemento de Fila Ausente" }, { "oracle.as.scheduler.Diagnosis$DiagnosticCode.ASYNC_WAIT_COMPLETION", "Aguardando Conclusão Assíncrona" },
    // Diagnosis Messages
    { "Diagnosis.RETRY_DELAY", "O processamento da solicitação de job está atrasado porque a solicitação está com erro e está aguardando no momento para uma nova tentativa em {0}." }, { "Diagnosis.FUTURE_START", "A solicitação de job ainda está para ser processada porque está programada em {0}." }, { "Diagnosis.NO_ACTIVE_SERVER", "Não é possível processar a solicitação de job porque não há nenhum servidor ativo no grupo de processos {0} no qual a solicitação está sendo processada." }, { "Diagnosis.NO_ACTIVE_SERVER.RUNNING", "Não é possível continuar o processamento da solicitação de job porque não há nenhum servidor ativo no grupo de processos {0} que esteja processando a solicitação." }, { "Diagnosis.REQUESTED_PROCESSOR_NOT_ACTIVE", "Não é possível processar a solicitação do job porque o processador {0} atribuído para processar esta solicitação não está ativo." }, { "Diagnosis.REQUESTED_PROCESSOR_NOT_ACTIVE.RUNNING", "Não é possível continuar o processamento da solicitação do job porque o processador {0} atribuído para o processamento desta solicitação não está ativo." }, { "Diagnosis.NO_APPLICATION", "Não é possível processar a solicitação do job porque a aplicação {0} para a qual esta solicitação será enviada não está implantada ou não está ativa." }, { "Diagnosis.NO_APPLICATION.RUNNING", "Não é possível continuar processando a solicitação de job porque a aplicação {0} para a solicitação não está implantada ou não está ativa." }, { "Diagnosis.NO_BOUND_WORK_ASSIGNMENT", "Não é possível processar a solicitação de job porque não há nenhuma atribuição de trabalho associada que possa processar a solicitação." }, { "Diagnosis.NO_BOUND_WORK_ASSIGNMENT.RUNNING", "O processamento da solicitação de job está atrasado porque não há nenhuma atribuição de trabalho associada que possa processar eventos de atualização para esta solicitação." }, { "Diagnosis.INACTIVE_WORK_ASSIGNMENT_WAIT", "O processamento desta solicitação de job não foi inicializada porque a solicitação está aguardando que a atribuição de trabalho inativa {0} se torne ativa." }, { "Diagnosis.INACTIVE_WORK_ASSIGNMENT_WAIT.RUNNING", "O processamento da solicitação de job pode estar atrasada porque a solicitação está aguardando que a atribuição de trabalho inativa {0} se torne ativa para tratar eventos de atualização para a solicitação." }, { "Diagnosis.PROCESSOR_WAIT", "Não é possível processar a solicitação de job porque a solicitação está aguardando por um thread de processador livre e existe uma atribuição de trabalho ativa {0} que pode processar a solicitação." }, { "Diagnosis.PROCESSOR_WAIT.default", "Não é possível processar a solicitação de job porque a solicitação está aguardando por um thread de processador livre e a atribuição de trabalho padrão pode processar a solicitação." }, { "Diagnosis.PROCESSOR_WAIT.RUNNING", "O processamento da solicitação de job está atrasado porque a solicitação está aguardando que o thread de processador livre trate eventos de atualização e uma atribuição de trabalho ativa {0} pode processar a solicitação." }, { "Diagnosis.PROCESSOR_WAIT.RUNNING.default", "O processamento da solicitação de job está atrasado porque a solicitação está aguardando que o thread de processador livre trate eventos de atualização e a atribuição de trabalho padrão pode processar a solicitação." }, { "Diagnosis.NO_LOADED_WORK_ASSIGNMENT", "Não é possível processar a solicitação de job porque a atribuição de trabalho {0}, que pode processar essa solicitação, não está carregada no servidor ao qual está associada. É possível que o servidor esteja inativo." }, { "Diagnosis.NO_LOADED_WORK_ASSIGNMENT.RUNNING", "O processamento da solicitação de job está atrasada porque a atribuição de trabalho {0}, que pode processar eventos de atualização para essa solicitação, não está carregada no servidor ao qual está associada. É possível que o servidor esteja inativo." }, { "Diagnosis.BLOCKED", "Não é possível processar a solicitação de job porque a solicitação está bloqueada por uma ou mais solicitações incompatíveis, incluindo a solicitação {0}." }, { "Diagnosis.PROCESSOR_STOPPED", "Não é possível processar a solicitação de job porque não há um processador ativo sendo executado em nenhum servidor em que a aplicação está implantada." }, { "Diagnosis.PROCESSOR_STOPPED.RUNNING", "Não é possível continuar o processamento da solicitação de job porque não há um processador ativo sendo executado em nenhum servidor em que a aplicação está implantada." }, { "Diagnosis.PROCESSOR_FAILED", "Não é possível processar a solicitação de job porque o processador falhou em todos os servidores em que a aplicação está implantada." }, { "Diagnosis.PROCESSOR_FAILED.RUNNING", "Não é possível processar a solicitação de job porque o processador falhou em todos os servidores em que a aplicação está implantada." }, { "Diagnosis.DISPATCHER_STOPPED", "Não é possível processar a solicitação de job porque não há um dispatcher ativo sendo executado em nenhum servidor em que a aplicação está implantada." }, { "Diagnosis.DISPATCHER_FAILED", "Não é possível processar a solicitação de job porque o dispatcher falhou em todos os servidores em que a aplicação foi implantada." }, { "Diagnosis.PAUSED", "A solicitação de job está em pausa, mas não tem subsolicitações. Ela pode nunca ser retomada." }, { "Diagnosis.PAUSED.req", "A solicitação de job está aguardando que uma ou mais subsolicitações sejam concluídas, incluindo a solicitação {0}." }, { "Diagnosis.PREPROCESS_DELAY", "O processamento da solicitação de job foi atrasado pelo pré-processador. O atraso do pré-processador termina em {0}." }, { "Diagnosis.POSTPROCESS_DELAY", "A conclusão da solicitação de job foi atrasada pelo pós-processador. O atraso do pós-processador termina em {0}." }, { "Diagnosis.DEFERRED", "Não é possível processar a solicitação de job porque uma instância anterior a essa solicitação recorrente ainda está sendo executada. A solicitação permanecerá no estado WAIT até que a instância anterior seja concluída." }, { "Diagnosis.PARENT_NOT_PAUSED", "Não é possível processar a solicitação de job porque a solicitação mãe {0} não foi pausada. A solicitação permanecerá no estado WAIT até ocorrer uma pausa na solicitação mãe." }, { "Diagnosis.TERMINAL", "A solicitação foi concluída e está em um estado terminal." }, { "Diagnosis.DISABLED_WORK_ASSIGNMENT", "Não é possível processar a solicitação de job porque a atribuição de trabalho {0} que está apta a processar esta solicitação está desativada." }, { "Diagnosis.DISABLED_WORK_ASSIGNMENT.RUNNING", "O processamento da solicitação de job está atrasada porque a atribuição de trabalho {0} que está apta a processar eventos para esta solicitação está desativada." }, { "Diagnosis.TIMED_OUT", "A solicitação de job está sendo executada por um tempo maior ao valor de timeout definido por você." }, { "Diagnosis.THROTTLED", "Não é possível processar a solicitação de job assíncrono porque o número de jobs assíncronos ativos do tipo {0} está no limite atual de {1} permitido pela atribuição de trabalho {2} e pelo turno de trabalho {3}." }, { "Diagnosis.THROTTLED.RUNNING", "O processamento da a solicitação de job assíncrono está atrasado porque o número de jobs assíncronos ativos do tipo {0} está no limite atual de {1} permitido pela atribuição de trabalho {2} e pelo turno de trabalho {3}." }, { "Diagnosis.WAIT_QUEUE_MISSING", "Elemento de fila de espera não encontrado para a solicitação." }, { "Diagnosis.ASYNC_WAIT_COMPLETION", "Aguardando notificação de que o job assíncrono executável foi concluído." }, { "Diagnosis.DisabledUpdateEvents", "A solicitação desativou eventos de atualização." }, { "Diagnosis.ContentImportError", "Falha ao importar arquivos de log ou de saída da solicitação." }, { "Diagnosis.ManualRecoverRequest.Initiated", "Recuperação manual iniciada para a solicitação." }, { "Diagnosis.ManualRecoverRequest.Complete", "A solicitação foi recuperada manualmente." }, { "Diagnosis.ManualAsyncComplete.Initiated", "Conclusão manual iniciada para a solicitação assíncrona." }, { "Diagnosis.ManualAsyncComplete.Complete", "A solicitação assíncrona foi concluída manualmente." }, { "Diagnosis.SQLDatabaseJobStatus", "O status do job do banco de dados é {0} para o job {1}." },
    // JobType.ExecutionType
    { "oracle.as.scheduler.JobType$ExecutionType.JAVA_TYPE", "Tipo Java" }, { "oracle.as.scheduler.JobType$ExecutionType.SQL_TYPE", "Tipo SQL" }, { "oracle.as.scheduler.JobType$ExecutionType.PROCESS_TYPE", "Tipo de Processo" },
    // Incompatibility.IncompatibilityType
    { "oracle.as.scheduler.Incompatibility$IncompatibilityType.DOMAIN", "Domínio" }, { "oracle.as.scheduler.Incompatibility$IncompatibilityType.GLOBAL", "Global" },
    // JobSet.ExecutionMode
    { "oracle.as.scheduler.JobSet$ExecutionMode.UNKNOWN", "Desconhecido" }, { "oracle.as.scheduler.JobSet$ExecutionMode.NONE", "Nenhum" }, { "oracle.as.scheduler.JobSet$ExecutionMode.PARALLEL", "Paralelo" }, { "oracle.as.scheduler.JobSet$ExecutionMode.SERIAL", "Serial" },
    // JobSetStep.LinkType
    { "oracle.as.scheduler.JobSetStep$LinkType.ON_ERROR", "Ao Ocorrer o Erro" }, { "oracle.as.scheduler.JobSetStep$LinkType.ON_SUCCESS", "Ao Obter Êxito" }, { "oracle.as.scheduler.JobSetStep$LinkType.ON_WARNING", "Sobre Advertência" },
    // ParameterInfo.DataType
    { "oracle.as.scheduler.ParameterInfo$DataType.DATETIME", "Data/Hora" }, { "oracle.as.scheduler.ParameterInfo$DataType.BOOLEAN", "Booliano" }, { "oracle.as.scheduler.ParameterInfo$DataType.INTEGER", "Inteiro" }, { "oracle.as.scheduler.ParameterInfo$DataType.LONG", "Longo" }, { "oracle.as.scheduler.ParameterInfo$DataType.STRING", "String" },
    // Recurrence.DAY_OF_WEEK
    { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.MO", "Segunda-feira" }, { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.TU", "Terça-feira" }, { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.WE", "Quarta-feira" }, { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.TH", "Quinta-feira" }, { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.FR", "Sexta-feira" }, { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.SA", "Sábado" }, { "oracle.as.scheduler.RecurrenceFields$DAY_OF_WEEK.SU", "Domingo" },
    // Recurrence.FREQUENCY
    { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.DAILY", "Diariamente" }, { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.HOURLY", "Por Hora" }, { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.MINUTELY", "Por Minuto" }, { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.MONTHLY", "Mensalmente" }, { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.SECONDLY", "Por Segundo" }, { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.WEEKLY", "Semanalmente" }, { "oracle.as.scheduler.RecurrenceFields$FREQUENCY.YEARLY", "Anualmente" },
    // Recurrence.MONTH_OF_YEAR
    { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JANUARY", "Janeiro" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.FEBRUARY", "Fevereiro" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.MARCH", "Março" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.APRIL", "Abril" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.MAY", "Maio" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JUNE", "Junho" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.JULY", "Julho" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.AUGUST", "Agosto" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.SEPTEMBER", "Setembro" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.OCTOBER", "Outubro" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.NOVEMBER", "Novembro" }, { "oracle.as.scheduler.RecurrenceFields$MONTH_OF_YEAR.DECEMBER", "Dezembro" },
    // Recurrence.WEEK_OF_MONTH
    { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FIRST", "Primeiro" }, { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.SECOND", "Segundo" }, { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.THIRD", "Terceiro" }, { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FOURTH", "Quarto" }, { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.FIFTH", "Quinto" }, { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.SIXTH", "Sexto" }, { "oracle.as.scheduler.RecurrenceFields$WEEK_OF_MONTH.LAST", "Último" },
    // Recurrence descriptions
    { "oracle.as.scheduler.Recurrence.Desc_iCalExpr", "Expressão do iCalendar: {0}" }, { "oracle.as.scheduler.Recurrence.Desc_Repeats", "Repete" }, { "oracle.as.scheduler.Recurrence.Desc_SECONDLYWithInterval", "a cada {0} segundos" }, { "oracle.as.scheduler.Recurrence.Desc_MINUTELYWithInterval", "a cada {0} minutos" }, { "oracle.as.scheduler.Recurrence.Desc_HOURLYWithInterval", "a cada {0} horas" }, { "oracle.as.scheduler.Recurrence.Desc_DAILYWithInterval", "a cada {0} dias" }, { "oracle.as.scheduler.Recurrence.Desc_WEEKLYWithInterval", "a cada {0} semanas" }, { "oracle.as.scheduler.Recurrence.Desc_MONTHLYWithInterval", "a cada {0} meses" }, { "oracle.as.scheduler.Recurrence.Desc_YEARLYWithInterval", "a cada {0} anos" }, { "oracle.as.scheduler.Recurrence.Desc_BYMONTH", "durante os meses de {0}" }, { "oracle.as.scheduler.Recurrence.Desc_BYWEEKOFMONTH", "durante as {0} semanas do mês" }, { "oracle.as.scheduler.Recurrence.Desc_BYDAYSOFWEEK", "todo(a) {0} da semana" }, { "oracle.as.scheduler.Recurrence.Desc_BYDAYSOFMONTH", "em {0} dias do mês" }, { "oracle.as.scheduler.Recurrence.Desc_RecurTime", "na época de {0}" }, { "oracle.as.scheduler.Recurrence.Desc_Starting", "iniciando em {0}" }, { "oracle.as.scheduler.Recurrence.Desc_Ending", "fim {0}" }, { "oracle.as.scheduler.Recurrence.Desc_Count", "no máximo {0} vezes" },
    // Schedule descriptions
    { "oracle.as.scheduler.Schedule.Desc_TimeZone", "TimeZoneID está definido como {0}." }, { "oracle.as.scheduler.Schedule.Desc_ExclusionRefs", "Referências de Exclusão: {0}" }, { "oracle.as.scheduler.Schedule.Desc_Exclusions", "Exclusões: {0}" }, { "oracle.as.scheduler.Schedule.Desc_IncludeDates", "Datas de Inclusão: {0}" }, { "oracle.as.scheduler.Schedule.Desc_ExcludeDates", "Datas de Exclusão: {0}" },
    // AsyncStatus
    { "oracle.as.scheduler.async.AsyncStatus.SUCCESS", "Sucesso" }, { "oracle.as.scheduler.async.AsyncStatus.PAUSE", "Pausa" }, { "oracle.as.scheduler.async.AsyncStatus.WARNING", "Advertência" }, { "oracle.as.scheduler.async.AsyncStatus.ERROR", "Erro" }, { "oracle.as.scheduler.async.AsyncStatus.CANCEL", "Cancelar" }, { "oracle.as.scheduler.async.AsyncStatus.UPDATE", "Atualizar" }, { "oracle.as.scheduler.async.AsyncStatus.BIZ_ERROR", "Erro de Negócios" }, { "oracle.as.scheduler.async.AsyncStatus.ERROR_MANUAL_RECOVERY", "Recuperação Manual do Erro" },
    // HandlerStatus
    { "oracle.as.scheduler.HandlerStatus.UNKNOWN", "Desconhecido" }, { "oracle.as.scheduler.HandlerStatus.PROCEED", "Continuar" }, { "oracle.as.scheduler.HandlerStatus.DELAY", "Atrasar" }, { "oracle.as.scheduler.HandlerStatus.CANCEL", "Cancelar" }, { "oracle.as.scheduler.HandlerStatus.WARN", "Advertência" }, { "oracle.as.scheduler.HandlerStatus.BIZ_ERROR", "Erro de Negócios" }, { "oracle.as.scheduler.HandlerStatus.SYSTEM_ERROR", "Erro do Sistema" },
    // ProcessPhase
    { "oracle.as.scheduler.ProcessPhase.Unknown", "Desconhecido" }, { "oracle.as.scheduler.ProcessPhase.Undefined", "Indefinido" }, { "oracle.as.scheduler.ProcessPhase.Initial", "Inicial" }, { "oracle.as.scheduler.ProcessPhase.JobSetInitial", "Conjunto de Jobs Inicial" }, { "oracle.as.scheduler.ProcessPhase.PreProcessStart", "Início do handler de pré-processamento" }, { "oracle.as.scheduler.ProcessPhase.PreProcessDelayed", "Atraso do handler de pré-processamento" }, { "oracle.as.scheduler.ProcessPhase.PreProcessComplete", "Handler de pré-processamento concluído" }, { "oracle.as.scheduler.ProcessPhase.ExecuteInitiate", "Estágio de início da execução" }, { "oracle.as.scheduler.ProcessPhase.ExecuteInitiateComplete", "Estágio de início da execução concluído" }, { "oracle.as.scheduler.ProcessPhase.ExecuteAsyncWait", "Aguardando uma resposta do job assíncrono remoto" }, { "oracle.as.scheduler.ProcessPhase.ExecuteFinalize", "Estágio de finalização da execução" }, { "oracle.as.scheduler.ProcessPhase.ExecuteFinalizeAsync", "Estágio de finalização da execução assíncrona" }, { "oracle.as.scheduler.ProcessPhase.ExecuteFinalizeComplete", "Estágio de finalização da execução concluído" }, { "oracle.as.scheduler.ProcessPhase.ExecutePaused", "Pausa para subsolicitação" }, { "oracle.as.scheduler.ProcessPhase.PostProcessStart", "Início do handler de pós-processamento" }, { "oracle.as.scheduler.ProcessPhase.PostProcessDelayed", "Atraso do handler de pós-processamento" }, { "oracle.as.scheduler.ProcessPhase.PostProcessComplete", "Handler de pós-processamento concluído" }, { "oracle.as.scheduler.ProcessPhase.ProcessExecuteComplete", "O processamento da execução foi concluído" }, { "oracle.as.scheduler.ProcessPhase.ProcessSetupReady", "Pronto para processar" }, { "oracle.as.scheduler.ProcessPhase.ExecutePausedWaitForSubreq", "Pausa para subsolicitação" }, { "oracle.as.scheduler.ProcessPhase.ExecuteAsyncReceived", "Recebida uma resposta do job assíncrono remoto" }, { "oracle.as.scheduler.ProcessPhase.JobSetExecuteStepsWait", "Execução do Conjunto de Jobs aguardando a conclusão das etapas" }, { "oracle.as.scheduler.ProcessPhase.PostExecuteStart", "Início da pós-execução" }, { "oracle.as.scheduler.ProcessPhase.PostExecuteWaitForSubreq", "Pós-execução aguardando subsolicitação" }, { "oracle.as.scheduler.ProcessPhase.PostExecuteTerminalComplete", "Término da pós-execução concluído" }, { "oracle.as.scheduler.ProcessPhase.PostExecuteComplete", "Pós-execução concluída" }, { "oracle.as.scheduler.ProcessPhase.Complete", "Concluído" },
    // RequestType
    { "oracle.as.scheduler.RequestType.UNKNOWN", "Desconhecido" }, { "oracle.as.scheduler.RequestType.SINGLETON", "Singleton" }, { "oracle.as.scheduler.RequestType.RECUR_PARENT", "Solicitação mãe com uma Programação ou Trigger" }, { "oracle.as.scheduler.RequestType.RECUR_CHILD", "Solicitação filha gerada com base em uma Programação" }, { "oracle.as.scheduler.RequestType.JOBSET_SINGLETON", "Conjunto de Jobs de Singleton" }, { "oracle.as.scheduler.RequestType.JOBSET_STEP", "Etapa do Conjunto de Jobs" }, { "oracle.as.scheduler.RequestType.JOBSET_RECUR_PARENT", "Solicitação do Conjunto de Jobs Pai com uma Programação ou Trigger" }, { "oracle.as.scheduler.RequestType.JOBSET_RECUR_CHILD", "Solicitação filha do Conjunto de Jobs gerada com base em uma Programação" }, { "oracle.as.scheduler.RequestType.SUB_REQUEST", "Subsolicitação" }, { "oracle.as.scheduler.RequestType.UNVALIDATED_REQUEST", "Solicitação não validada" }, { "oracle.as.scheduler.RequestType.UNVALIDATED_SUB_REQUEST", "Subsolicitação não validada" }, { "oracle.as.scheduler.RequestType.TRIGGER_CHILD", "Solicitação filha gerada com base em um Gatilho" }, { "oracle.as.scheduler.RequestType.JOBSET_TRIGGER_CHILD", "Solicitação filha do Conjunto de Jobs gerada com base em um Trigger" },
    // RequestMode
    { "oracle.as.scheduler.RequestMode.Unknown", "Desconhecido" }, { "oracle.as.scheduler.RequestMode.Undefined", "Indefinido" }, { "oracle.as.scheduler.RequestMode.Standard", "Padrão" }, { "oracle.as.scheduler.RequestMode.Fusion", "Fusion" }, { "oracle.as.scheduler.RequestMode.Extended", "Estendido" },
    // Cause
    { "oracle.as.scheduler.Cause.UNKNOWN", "Desconhecido" }, { "oracle.as.scheduler.Cause.NON_TERMINAL", "Não Terminal" }, { "oracle.as.scheduler.Cause.REQUEST_EXPIRED", "Solicitação Expirada" }, { "oracle.as.scheduler.Cause.REQUEST_LOGIN_ERROR", "Erro no Login da Solicitação" }, { "oracle.as.scheduler.Cause.REQUEST_AUTHORIZATION_FAILED", "Falha na Autorização da Solicitação" }, { "oracle.as.scheduler.Cause.SYSTEM_ERROR", "Erro do Sistema" }, { "oracle.as.scheduler.Cause.VALIDATION_ERROR", "Erro de Validação" }, { "oracle.as.scheduler.Cause.METADATA_NOT_FOUND", "Metadados não encontrados" }, { "oracle.as.scheduler.Cause.OPERATOR_CANCEL", "Cancelamento do Operador" }, { "oracle.as.scheduler.Cause.RECOVER_CANCEL", "Cancelamento da Recuperação" }, { "oracle.as.scheduler.Cause.RECOVER_GROUP_CANCEL", "Cancelamento da Recuperação do Grupo" }, { "oracle.as.scheduler.Cause.PARENT_NOT_PAUSED", "O Pai Não Está Pausado" }, { "oracle.as.scheduler.Cause.PREPROCESS_SYSTEM_ERROR", "Erro do Sistema PreProcess" }, { "oracle.as.scheduler.Cause.PREPROCESS_CANCEL", "Cancelamento de PreProcess" }, { "oracle.as.scheduler.Cause.PREPROCESS_INITIATE_CANCEL", "Cancelamento da Iniciação de PreProcess" }, { "oracle.as.scheduler.Cause.PREPROCESS_ERROR", "Erro de PreProcess" }, { "oracle.as.scheduler.Cause.PREPROCESS_BIZ_ERROR", "Erro de Negócios de PreProcess" }, { "oracle.as.scheduler.Cause.PROCESS_WARNING", "Advertência do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_ERROR", "Erro de Processo" }, { "oracle.as.scheduler.Cause.PROCESS_CANCEL", "Cancelamento do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_SUCCESS", "Sucesso do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_SYSTEM_ERROR", "Erro de Sistema do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_BIZ_ERROR", "Erro de Negócios do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_TIMED_OUT", "Timeout de Processo" }, { "oracle.as.scheduler.Cause.PROCESS_UNKNOWN_STATUS", "Status Desconhecido do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_RECOVER", "Recuperação do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR", "Erro de Recuperação Manual do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR_FINALIZE", "Finalização da Recuperação Manual do Processo" }, { "oracle.as.scheduler.Cause.POSTPROCESS_SYSTEM_ERROR", "Erro de Sistema PostProcess" }, { "oracle.as.scheduler.Cause.POSTPROCESS_CANCEL", "Cancelamento de PostProcess" }, { "oracle.as.scheduler.Cause.POSTPROCESS_WARNING", "Advertência de PostProcess" }, { "oracle.as.scheduler.Cause.POSTPROCESS_ERROR", "Erro de PostProcess" }, { "oracle.as.scheduler.Cause.POSTPROCESS_BIZ_ERROR", "Erro de Negócios de PostProcess" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_WARNING", "Advertência de Atualização do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_ERROR", "Erro de Atualização do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_CANCEL", "Cancelamento de Atualização do Processo" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_BIZ_ERROR", "Erro de Negócios da Atualização do Processo" }, { "oracle.as.scheduler.Cause.MANUAL_RECOVER_ERROR", "Erro de Recuperação Manual" }, { "oracle.as.scheduler.Cause.UNKNOWN.description", "Causa desconhecida ou inválida" }, { "oracle.as.scheduler.Cause.NON_TERMINAL.description", "Solicitação em estado não terminal" }, { "oracle.as.scheduler.Cause.REQUEST_EXPIRED.description", "A solicitação expirou" }, { "oracle.as.scheduler.Cause.REQUEST_LOGIN_ERROR.description", "Falha no login do remetente da solicitação" }, { "oracle.as.scheduler.Cause.REQUEST_AUTHORIZATION_FAILED.description", "Permissão negada para executar a solicitação" }, { "oracle.as.scheduler.Cause.SYSTEM_ERROR.description", "Ocorreu um erro de sistema" }, { "oracle.as.scheduler.Cause.VALIDATION_ERROR.description", "Ocorreu um erro de validação" }, { "oracle.as.scheduler.Cause.METADATA_NOT_FOUND.description", "Metadados não encontrados" }, { "oracle.as.scheduler.Cause.OPERATOR_CANCEL.description", "A solicitação foi cancelada pelo operador" }, { "oracle.as.scheduler.Cause.RECOVER_CANCEL.description", "A solicitação foi cancelada por recuperação manual" }, { "oracle.as.scheduler.Cause.RECOVER_GROUP_CANCEL.description", "A solicitação foi cancelada pela remoção do grupo de processo" }, { "oracle.as.scheduler.Cause.PARENT_NOT_PAUSED.description", "A solicitação mãe não foi pausada" }, { "oracle.as.scheduler.Cause.PREPROCESS_SYSTEM_ERROR.description", "Erro do sistema durante o pré-processamento da solicitação" }, { "oracle.as.scheduler.Cause.PREPROCESS_CANCEL.description", "O Pré-processamento foi cancelado" }, { "oracle.as.scheduler.Cause.PREPROCESS_INITIATE_CANCEL.description", "O pré-processamento resultou em cancelamento" }, { "oracle.as.scheduler.Cause.PREPROCESS_ERROR.description", "Resultado inválido do pré-processamento" }, { "oracle.as.scheduler.Cause.PREPROCESS_BIZ_ERROR.description", "Erro de negócios durante o pré-processamento" }, { "oracle.as.scheduler.Cause.PROCESS_WARNING.description", "A execução da solicitação resultou em uma advertência" }, { "oracle.as.scheduler.Cause.PROCESS_ERROR.description", "A execução de solicitação resultou em um erro" }, { "oracle.as.scheduler.Cause.PROCESS_CANCEL.description", "A execução da solicitação foi cancelada" }, { "oracle.as.scheduler.Cause.PROCESS_SUCCESS.description", "Execução da solicitação com sucesso" }, { "oracle.as.scheduler.Cause.PROCESS_SYSTEM_ERROR.description", "Erro do sistema durante o processamento da solicitação" }, { "oracle.as.scheduler.Cause.PROCESS_BIZ_ERROR.description", "Erro de negócios durante o processamento da solicitação" }, { "oracle.as.scheduler.Cause.PROCESS_TIMED_OUT.description", "Solicitação sofreu timeout" }, { "oracle.as.scheduler.Cause.PROCESS_UNKNOWN_STATUS.description", "O status da solicitação é desconhecido" }, { "oracle.as.scheduler.Cause.PROCESS_RECOVER.description", "Não foi possível recuperar a solicitação" }, { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR.description", "Erro durante o processamento que precisa ser recuperado manualmente" }, { "oracle.as.scheduler.Cause.PROCESS_MANUAL_RECOVER_ERROR_FINALIZE.description", "Erro durante o processamento que precisa ser recuperado manualmente" }, { "oracle.as.scheduler.Cause.POSTPROCESS_SYSTEM_ERROR.description", "Erro de sistema durante o pós-processamento" }, { "oracle.as.scheduler.Cause.POSTPROCESS_CANCEL.description", "O pós-processamento foi cancelado" }, { "oracle.as.scheduler.Cause.POSTPROCESS_WARNING.description", "O pós-processamento resultou em uma advertência" }, { "oracle.as.scheduler.Cause.POSTPROCESS_ERROR.description", "Resultado inválido do pós-processamento" }, { "oracle.as.scheduler.Cause.POSTPROCESS_BIZ_ERROR.description", "Erro de negócios durante o pós-processamento" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_WARNING.description", "A atualização da solicitação resultou em uma advertência" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_ERROR.description", "A atualização de solicitação resultou em um erro" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_CANCEL.description", "A solicitação foi cancelada com base no evento de atualização" }, { "oracle.as.scheduler.Cause.PROCESS_UPDATE_BIZ_ERROR.description", "Erro de negócios durante o processamento do evento de atualização" }, { "oracle.as.scheduler.Cause.MANUAL_RECOVER_ERROR.description", "Erro de recuperação manual" },
    // WorkAssignment.SpecializationProperty
    { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.application", "Aplicação" }, { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.product", "Produto" }, { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.user", "Submetido por" }, { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.requestCategory", "Categoria da Solicitação" }, { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.definition", "Definição do Job" }, { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.enterpriseId", "Id da Empresa" }, { "oracle.as.scheduler.WorkAssignment$SpecializationProperty.logicalClusterName", "Nome do Cluster Lógico" },
    // QueryComparator.QueryComparatorEnum
    { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.EQUALS", "igual a" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_EQUALS", "não igual a" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.CONTAINS", "contém" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_CONTAINS", "não contém" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.STARTS_WITH", "começa com" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.ENDS_WITH", "termina com" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.LESS_THAN", "menor que" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.GREATER_THAN", "maior que" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.LESS_THAN_EQUALS", "menor que ou igual a" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.GREATER_THAN_EQUALS", "maior que ou igual a" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.EQUALS_IGNORE_CASE", "igual ignora maiúsculas/minúsculas" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.NOT_EQUALS_IGNORE_CASE", "diferente ignora maiúsculas/minúsculas" }, { "oracle.as.scheduler.query.QueryComparator$QueryComparatorEnum.CONTAINS_IGNORE_CASE", "contém ignora maiúsculas/minúsculas" },
    // Binding.BindingScope
    { "oracle.as.scheduler.management.Binding$BindingScope.Unknown", "Desconhecido" }, { "oracle.as.scheduler.management.Binding$BindingScope.Server", "Servidor" }, { "oracle.as.scheduler.management.Binding$BindingScope.Group", "Agrupar" }, { "oracle.as.scheduler.management.Binding$BindingScope.Global", "Global" },
    // ChangeHelper.MetaChangeType
    { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Unknown", "Desconhecido" }, { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Create", "Criar" }, { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Update", "Atualizar" }, { "oracle.as.scheduler.core.ChangeHelper$MetaChangeType.Delete", "Excluir" },
    // ClusterConfigProperty
    { "oracle.as.scheduler.core.ClusterConfigProperty.JndiProviderUrl", "URL do Provedor de JNDI" }, { "oracle.as.scheduler.core.ClusterConfigProperty.WsEndpointBaseUrl", "URL base do ponto final do Web service" }, { "oracle.as.scheduler.core.ClusterConfigProperty.WsWsdlBaseUrl", "URL base de WSDL do Web service" }, { "oracle.as.scheduler.request.ContentType.Unknown", "Desconhecido" }, { "oracle.as.scheduler.request.ContentType.Text", "Texto" }, { "oracle.as.scheduler.request.ContentType.Binary", "Binário" }, { "oracle.as.scheduler.request.ContentCategory.Unknown", "Desconhecido" }, { "oracle.as.scheduler.request.ContentCategory.Log", "Log" }, { "oracle.as.scheduler.request.ContentCategory.Output", "Saída" }, { "mbean.RuntimeServiceMXBean.getLogContentDetail.description", "Obtém o ContentDetail do log da solicitação especificada." }, { "mbean.RuntimeServiceMXBean.openLogContent.description", "Abre o ContentHandle do log da solicitação especificada." }, { "mbean.RuntimeServiceMXBean.openLogContentForImport.description", "Abre ou cria o conteúdo do log da solicitação especificada." }, { "mbean.RuntimeServiceMXBean.importLogData.description", "Importa dados do log para o conteúdo do log da solicitação." }, { "mbean.RuntimeServiceMXBean.getLogLines.description", "Obtém as linhas do log da solicitação especificada." }, { "mbean.RuntimeServiceMXBean.getTextContent.description", "Obtém os caracteres do log da solicitação especificada." }, { "mbean.RuntimeServiceMXBean.closeContent.description", "Fecha o ContentHandle aberto de uma solicitação." }, { "mbean.RuntimeServiceMXBean.getOutputContentDetail.description", "Obtém o ContentDetail de saída para a solicitação especificada, ou para o nome de arquivo e a solicitação." }, { "mbean.RuntimeServiceMXBean.isStandaloneEnv.description", "Retorna se o ambiente é independente ou fusion." }, { "mbean.RuntimeServiceMXBean.openOutputContent.description", "Abre o ContentHandle de saída da solicitação fornecida." }, { "mbean.RuntimeServiceMXBean.openOutputContentForImport.description", "Abre ou cria o conteúdo de saída da solicitação especificada." }, { "mbean.RuntimeServiceMXBean.importOutputData.description", "Importa dados de saída para o conteúdo de saída da solicitação." }, { "mbean.RuntimeServiceMXBean.getBinaryContent.description", "Obtém os bytes do conteúdo de saída da solicitação fornecida." }, { "mbean.RuntimeServiceMXBean.checkRequestPrivilege.description", "Verifica se o usuário tem o direito de Ação em um conjunto de requestIds" }, { "mbean.RuntimeServiceMXBean.queryRequestCountsForEMAlert.description", "Obtém o número de solicitações que corresponderam aos critérios específicos." }, { "mbean.RuntimeServiceMXBean.queryLongRunningRequestsByJobDefn.description", "Obtém o tempo transcorrido de solicitações de execução longa agrupadas por definições de jobs." }, { "mbean.RuntimeServiceMXBean.tenantBoard.description", "Configura a atribuição de trabalho do tenant." }, { "mbean.RuntimeServiceMXBean.tenantLeave.description", "Limpa a atribuição de trabalho do tenant." },
    // RuntimeConfig
    { "mbean.RuntimeConfigMXBean.description", "Interface de gerenciamento para RuntimeConfig" }, { "mbean.RuntimeConfigMXBean.addOrReplaceConfigProperty.description", "Adiciona ou modifica uma propriedade ESS ou APP para a configuração de run-time." }, { "mbean.RuntimeConfigMXBean.deleteConfigProperty.description", "Exclui uma propriedade ESS ou APP da configuração de run-time." }, { "mbean.RuntimeConfigMXBean.getConfigProperty.description", "Recupera uma propriedade ESS ou APP da configuração de run-time." }, { "mbean.RuntimeConfigMXBean.isPropertyExists.description", "Verifica se existe uma propriedade ESS ou APP na configuração de run-time." }, { "mbean.RuntimeConfigMXBean.getConfigProperties.description", "Recupera todas as propriedades de tipo ESS ou APP da configuração de run-time." }, { "mbean.RuntimeConfigMXBean.addOrReplaceConfigProperties.description", "Adiciona ou modifica um conjunto de propriedades para a configuração de run-time." }, { "mbean.RuntimeConfigMXBean.deleteConfigProperties.description", "Exclui um conjunto de propriedades de uma configuração de runtime." }, { "mbean.RuntimeConfigMXBean.getAllConfigProperties.description", "Recupera todas as propriedades de tipo ESS ou APP da configuração de run-time." }, { "mbean.RuntimeConfigMXBean.setLogicalClusterProperties.description", "Define propriedades associadas a um cluster lógico para a configuração de runtime." }, { "mbean.RuntimeConfigMXBean.deleteLogicalClusterProperties.description", "Exclui todas as propriedades de cluster lógico da configuração de runtime." }, { "mbean.RuntimeConfigMXBean.getLogicalClusterProperties.description", "Adiciona ou modifica um conjunto de propriedades de cluster lógico na configuração de runtime." }, { "mbean.RuntimeConfigMXBean.getAllLogicalClusterNames.description", "Recupera todos os nomes de cluster lógico configurados para a aplicação fornecida." }, { "oracle.as.scheduler.runtime.EssConfigFacade$PropertyType.ESS", "Propriedade Básica do Ess" }, { "oracle.as.scheduler.runtime.EssConfigFacade$PropertyType.APP", "Propriedade da Aplicação" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.RequestFileDirectory", "Diretório do Arquivo de Solicitação" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.RequestFileDirectoryShared", "Onde o Diretório do Arquivo de Solicitação é compartilhado" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.PerlCommand", "Caminho para o comando Perl" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.EssCallbackClientSecurityPolicyURI", "URI da Política de Segurança de Retorno de Chamada do Cliente do ESS" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.HostingAppPolicyStripe", "Faixa da Política da Aplic. Hospedeira do Ess" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.ClusterMode", "Modo de Cluster" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.FADataSecurityPolicyOverrides", "Configurações da política de segurança de dados para FA" }, { "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.CallbackServerURL", "URL do Servidor de Callback Ess" }, {
      "oracle.as.scheduler.runtime.EssConfigFacade$EssPropertyEnum.ServerURL",
      "URL do Servidor Ess" },
    // RuntimeConnection
    { "mbean.RuntimeConnectionMXBean.description", "A interface de gerenciamento da configuração de connections.xml." }, { "mbean.RuntimeConnectionMXBean.getNotificationServiceURL.description", "Recupera o valor de NotificationServiceURL da configuração das conexões" }, { "mbean.RuntimeConnectionMXBean.getRequestFileDirectory.description", "Recupera o valor de RequestFileDirectory da configuração das conexões" }, { "mbean.RuntimeConnectionMXBean.getSAMLTokenPolicyURI.description", "Recupera o valor de SAMLTokenPolicyURI da configuração das conexões" }, { "mbean.RuntimeConnectionMXBean.getFilePersistenceMode.description", "Recupera o valor de FilePersistenceMode da configuração das conexões" }, { "mbean.RuntimeConnectionMXBean.getEssCallbackClientSecurityPolicyURI.description", "Recupera o valor de EssCallbackClientSecurityPolicyURI da configuração das conexões" }, { "mbean.RuntimeConnectionMXBean.readAdfDomainConfigProperties.description", "Recupera todas as propriedades da configuração de adf-domain-config." }, { "mbean.RuntimeConnectionMXBean.writeAdfDomainConfigProperties.description", "Grava todas as propriedades da configuração de adf-domain-config" }, { "mbean.EssCcwPublishingMXBean.description", "Interface de gerenciamento para a publicação inicial de CCW" }, { "mbean.EssWiringMXBean.getProperty", "Recupera o valor da propriedade da configuração de fios ess" }, { "mbean.EssWiringMXBean.setProperty", "Define o valor da propriedade para a configuração de fios ess" },
    // BaseDiagnosticDump
    { "BaseDiagnosticDump.applications", "Faz o dump de todas as aplicações ESS registradas para cada servidor em cada grupo de processos neste grupo de isolamento." }, { "BaseDiagnosticDump.bindings", "Faz o dump dos bindings de processador inativos e atuais na área de armazenamento do runtime para esta instância." }, { "BaseDiagnosticDump.processor", "Faz o dump das informações do processador atual para esta instância." }, { "BaseDiagnosticDump.requests", "Faz o dump dos detalhes da solicitação para todas as solicitações que não sejam de terminal neste grupo de processos." }, { "BaseDiagnosticDump.servers", "Faz o dump das informações do servidor, como o último check-in, para todos os servidores ativos no grupo de isolamento." }, { "BaseDiagnosticDump.workalloc", "Faz o dump das informações de alocação do trabalho atual para esta instância." }, { "BaseDiagnosticDump.workunits", "Faz o dump de todas as unidades de trabalho deste grupo de processos." }, { "BaseDiagnosticDump.Error.DumpFailed", "Não é possível criar o dump de diagnóstico." },
    // ExternalJobStatus
    { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Unknown", "Desconhecido" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.NotFound", "Não Encontrado" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.NotInitiated", "Não Iniciado" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Waiting", "Aguardando" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Running", "Em Execução" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Completed", "Concluído" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Disabled", "Desativado" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalStatus.Other", "Outro" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalJobType.Unknown", "Desconhecido" }, { "oracle.as.scheduler.ExternalJobStatus.ExternalJobType.OracleDatabaseScheduler", "Oracle Database Scheduler" } };

    /**
     * Convenience method to format a string resource <br>
     * <b>Example</b>:<br>
     * <pre>
     * res.properties
     *   resource.1 = Resource 1 and the parameter {0}
     *   resource.2 = MEASSGE: {0} {1}
     * <br>
     * Messages.getString(res, "resource.1", "bytes");
     * Messages.getString(res, "resource.2", "Hello", "World");
     * <br>
     * Output:
     * Resource 1 and the parameter bytes
     * MEASSGE: Hello World
     * </pre>
     *
     * @param resBdl ResourceBundle
     * @param resId <tt>String</tt>, the resource id
     * @param params <tt>Object</tt> multiple params for the resource with the {n} parameter
     * @return A formatted string object, or resId if formatting fails
     */
    public static String getString(ResourceBundle resBdl, String resId,
                                   Object ... params) {
        // A null params array, which a caller gets by passing a bare null or a null Object[] as
        // the varargs argument, skips formatting entirely. Calling with no extra arguments does
        // not land here, because Java then passes an empty array. That case goes through
        // MessageFormat, which leaves an unfilled {0} as the literal text {0}.
        if (params == null) {
            // Returns the raw stored value, so placeholders and quote characters stay exactly as
            // written. Unlike the formatting path, nothing here is caught. A missing key throws
            // MissingResourceException, a non-String value throws ClassCastException, and a null
            // bundle or key throws NullPointerException, each reaching the caller.
            return resBdl.getString(resId);
        }

        // Stays null unless formatting succeeds, which lets the check below tell success from
        // failure without a separate flag.
        String msg = null;
        // The try covers both the bundle lookup and the formatting. A missing key, a malformed
        // pattern such as an unbalanced brace (IllegalArgumentException), a non-String value or a
        // null bundle all end in the same fallback instead of propagating.
        try {
            // The static MessageFormat.format uses the default format locale for numbers and
            // dates, not pt_BR. For example, passing the Integer 1500 for ASCTL_RP_MAX_THREADS
            // gives "O número máximo de threads disponíveis para o processamento de solicitações é
            // de 1,500." when the default locale is en_US. Extra arguments beyond the highest {n}
            // are ignored. Passing "RUNNING" and "J1" for Diagnosis.SQLDatabaseJobStatus gives "O
            // status do job do banco de dados é RUNNING para o job J1."
            msg = MessageFormat.format(resBdl.getString(resId), params);
        } catch (Exception ex) {
            // falls back to resId below
        }
        // format returns a String whenever it completes, so msg is null here only if the catch
        // block ran.
        if (msg != null) {
            // The formatted text, with every {n} that had a matching argument replaced.
            return msg;
        }

        // Falls back to the key itself. For example, getString(bundle, "no.such.key", "x") returns
        // "no.such.key". Callers therefore always get a non-null string on this path, and a
        // returned value equal to resId is the only sign that lookup or formatting failed.
        return resId;
    }
}
